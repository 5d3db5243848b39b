package com.telrivel.common.ui.choosetutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.main.AppActivity
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs

/**
 * Choose tutorial: one button per topic opens the tutorial fragment on that topic; close goes back. The app
 * subclasses it (public no-arg constructor).
 */
abstract class ChooseTutorialFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    /** Drawable id of the screen background. */
    abstract fun getBackground(): Int

    /** String id of the tracker topic's button. */
    abstract fun getTrackerButtonName(): Int

    abstract fun getTutorialFragmentClass(): Class<TutorialFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_choose_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(getBackground())
        view.findViewById<Button>(R.id.ct_tracker).setText(getTrackerButtonName())
        val backstack = (requireActivity() as AppActivity).mBackstack
        val topics = listOf(R.id.ct_home to TutorialFragmentAbs.HOME, R.id.ct_tracker to TutorialFragmentAbs.TRACKER,
            R.id.ct_reports to TutorialFragmentAbs.REPORTS, R.id.ct_full to TutorialFragmentAbs.FULL,
            R.id.ct_dashboard to TutorialFragmentAbs.DASHBOARD)
        for ((id, topic) in topics) {
            view.findViewById<View>(id).setOnClickListener {
                backstack?.push(getTutorialFragmentClass().newInstance().apply {
                    arguments = Bundle().apply { putInt(TutorialFragmentAbs.ARG_TOPIC, topic) }
                })
            }
        }
        view.findViewById<View>(R.id.ct_close).setOnClickListener { backstack?.pop() }
    }
}
