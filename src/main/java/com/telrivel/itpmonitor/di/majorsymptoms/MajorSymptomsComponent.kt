/*
 * Dagger subcomponent scoped by ForMajorSymptoms that exposes the major symptoms presenter and
 * injects MajorSymptomsFragment using MajorSymptomsModule bindings.
 */
package com.telrivel.itpmonitor.di.majorsymptoms

import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsPresenter

import dagger.Subcomponent

@ForMajorSymptoms
@Subcomponent(modules = [(MajorSymptomsModule::class)])
interface MajorSymptomsComponent
{
    fun presenterMajorSymptoms(): MajorSymptomsPresenter
    fun inject(fragment: MajorSymptomsFragment)
}
