package com.telrivel.common.ui.choosetutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs

/** Choose tutorial screen; the app subclasses it (public no-arg constructor). */
abstract class ChooseTutorialFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getBackground(): Int

    abstract fun getTrackerButtonName(): Int

    abstract fun getTutorialFragment(): Class<TutorialFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_choose_tutorial) }
}
