/*
 * Dagger module binding the ability-to-functions presenter, whose ItpApi must come from the parent
 * component.
 */
package com.telrivel.itpmonitor.di.abilitytofunctions

import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter
import dagger.Module
import dagger.Provides

@Module
class AbilityToFunctionsModule {
    /**
     * Scoped, so one presenter is reused for the life of each subcomponent.
     */
    @Provides
    @ForAbilityToFunctions
    fun providesAbilityToFunctionsPresenter(api: ItpApi): AbilityToFunctionsPresenter {
        return AbilityToFunctionsPresenter(api)
    }
}
