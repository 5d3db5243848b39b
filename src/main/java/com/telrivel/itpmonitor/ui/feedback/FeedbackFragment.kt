package com.telrivel.itpmonitor.ui.feedback

import android.app.Activity
import com.telrivel.common.di.survey.SurveyModule
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class FeedbackFragment : FeedbackFragmentAbs() {

    override fun injectPresenter() {
        // Feedback has no module of its own; it shares the survey subcomponent. activity is cast to a
        // non-null Activity, so this throws if run while the fragment is detached.
        ItpApplication.appComponent.plus(SurveyModule(activity as Activity)).inject(this)
    }
}
