/*
 * Declares a Dagger subcomponent, scoped by ForAbilityToFunctions, that hands out the module's
 * scoped presenter and injects an AbilityToFunctionsFragment's fields from the same graph.
 */
package com.telrivel.itpmonitor.di.abilitytofunctions

import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter
import dagger.Subcomponent

@ForAbilityToFunctions
@Subcomponent(modules = [(AbilityToFunctionsModule::class)])
interface AbilityToFunctionsComponent {
    fun presenterAbilityToFunctions(): AbilityToFunctionsPresenter
    fun inject(fragment: AbilityToFunctionsFragment)
}
