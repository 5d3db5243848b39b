/*
 * Declares the Dagger subcomponent that fills the injected fields of the survey and feedback
 * fragment bases through one shared module.
 */
package com.telrivel.common.di.survey

import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(SurveyModule(...)). */
@Subcomponent(modules = [SurveyModule::class])
interface SurveyComponent {
    fun inject(target: SurveyFragmentAbs)
    fun inject(target: FeedbackFragmentAbs)
}
