/*
 * Configures the shared tutorial screen for this app. Each section's slides are lists of drawable
 * resources and each title is a string resource; a dashboard address is also supplied.
 * Dependencies are injected through the application component extended with a tutorial module. The
 * base class reads these values and decides how they are ordered and shown.
 */
package com.telrivel.itpmonitor.ui.tutorial

import com.telrivel.common.di.tutorial.TutorialModule
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication

class TutorialFragment : TutorialFragmentAbs() {


    /**
     * Each getter builds a new list on every read, so any change a caller makes to a returned list
     * is lost on the next read.
     */
    override val homeTutorial: MutableList<Int>
        get() = arrayListOf(
            R.drawable.tutorial_1_home,
            R.drawable.tutorial_2_home,
            R.drawable.tutorial_3_home,
            R.drawable.tutorial_4_home,
            R.drawable.tutorial_5_home
        )

    override val trackerTutorial: MutableList<Int>
        get() = arrayListOf(
            R.drawable.tutorial_6_symptoms,
            R.drawable.tutorial_7_symptoms,
            R.drawable.tutorial_8_symptoms,
            R.drawable.tutorial_9_symptoms,
            R.drawable.tutorial_10_symptoms
        )

    override val reportsTutorial: MutableList<Int>
        get() = arrayListOf(
            R.drawable.tutorial_11_reports,
            R.drawable.tutorial_12_reports,
            R.drawable.tutorial_13_reports
        )

    override val webDashboardTutorial: MutableList<Int>
        get() = arrayListOf(
            R.drawable.tutorial_dashboard_1
        )

    override val homeTutorialTitle: Int
        get() = R.string.home_screen_navigation

    override val trackerTutorialTitle: Int
        get() = R.string.entering_a_symptom

    override val reportsTutorialTitle: Int
        get() = R.string.generating_sharing_reports

    override val fullTutorialTitle: Int
        get() = R.string.tutorial

    override val dashboardTitle: Int
        get() = R.string.web_dashboard

    /**
     * Unlike the other members, this value is set once when the fragment is constructed rather
     * than recomputed on each read.
     */
    override val dashboardUrl: String = "https://dashboard.symptomtracker.example/login"

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(TutorialModule()).inject(this)
    }

}
