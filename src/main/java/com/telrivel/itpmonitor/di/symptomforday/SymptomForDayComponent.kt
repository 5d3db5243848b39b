package com.telrivel.itpmonitor.di.symptomforday

import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayFragment
import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayPresenter

import dagger.Subcomponent

/**
 * Subcomponent for symptoms for day fragment
 */

@ForSymptomForDay
@Subcomponent(modules = [SymptomForDayModule::class])
interface SymptomForDayComponent {

    /**
     * Inject method for symptoms for day fragment
     */
    fun inject(fragment: SymptomForDayFragment)

    /**
     * Provide symptoms for day presenter
     */
    fun presenterSymptomForDay(): SymptomForDayPresenter
}
