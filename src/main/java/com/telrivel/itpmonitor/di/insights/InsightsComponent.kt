/*
 * Dagger subcomponent scoped by ForInsights that exposes the insights presenter and injects
 * InsightsFragment with bindings from InsightsModule.
 */
package com.telrivel.itpmonitor.di.insights

import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.itpmonitor.ui.insights.InsightsFragment

import dagger.Subcomponent

@ForInsights
@Subcomponent(modules = [(InsightsModule::class)])
interface InsightsComponent
{
    fun presenterInsights(): InsightsPresenterAbs
    fun injectFragment(fragment: InsightsFragment)
}
