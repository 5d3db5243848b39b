/*
 * Dagger subcomponent in the ForSymptomForPast scope, built from SymptomForPastModule; it hands
 * out the presenter and injects the fragment's fields.
 */
package com.telrivel.itpmonitor.di.symptomsforpast

import com.telrivel.itpmonitor.ui.symptomsforpast.SymptomForPastFragment
import com.telrivel.itpmonitor.ui.symptomsforpast.SymptomForPastPresenter

import dagger.Subcomponent

@ForSymptomForPast
@Subcomponent(modules = [(SymptomForPastModule::class)])
interface SymptomForPastComponent {

    fun presenterSymptomForPast(): SymptomForPastPresenter

    fun inject(fragment: SymptomForPastFragment)
}
