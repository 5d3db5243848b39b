package com.telrivel.common.ui.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R

/** Avatars screen; the app subclasses it (public no-arg constructor). */
abstract class AvatarsFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_avatars) }
}
