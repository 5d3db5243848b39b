package com.telrivel.common.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R

/** Tutorial screen; the app subclasses it (public no-arg constructor). */
abstract class TutorialFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    /** Drawable ids, shown in order. */
    abstract val homeTutorial: MutableList<Int>

    abstract val trackerTutorial: MutableList<Int>

    abstract val reportsTutorial: MutableList<Int>

    abstract val webDashboardTutorial: MutableList<Int>

    /** String resource ids. */
    abstract val homeTutorialTitle: Int

    abstract val trackerTutorialTitle: Int

    abstract val reportsTutorialTitle: Int

    abstract val fullTutorialTitle: Int

    abstract val dashboardTitle: Int

    abstract val dashboardUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_tutorial) }
}
