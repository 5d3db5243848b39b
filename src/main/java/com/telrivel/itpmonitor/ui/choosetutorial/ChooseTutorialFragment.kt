/*
 * Supplies the shared tutorial-chooser screen with this app's presenter injection, background
 * drawable, tracker button label and tutorial screen class.
 */
package com.telrivel.itpmonitor.ui.choosetutorial

import com.telrivel.common.di.choosetutorial.ChooseTutorialModule
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.tutorial.TutorialFragment

class ChooseTutorialFragment : ChooseTutorialFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ChooseTutorialModule())
            .inject(this)
    }

    override fun getBackground(): Int = R.drawable.tutorial_bg
    override fun getTrackerButtonName(): Int = R.string.entering_a_symptom
    /**
     * The cast is unchecked and erased at runtime; it only lets the concrete class pass where the
     * abstract type's Class is expected.
     */
    override fun getTutorialFragmentClass(): Class<TutorialFragmentAbs> = TutorialFragment::class.java as Class<TutorialFragmentAbs>
}
