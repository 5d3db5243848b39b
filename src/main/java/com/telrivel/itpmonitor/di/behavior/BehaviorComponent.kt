/*
 * Dagger subcomponent for the behavior screen that exposes the scoped BehaviorPresenter and
 * injects BehaviorFragment, both drawing on BehaviorModule.
 */
package com.telrivel.itpmonitor.di.behavior

import com.telrivel.itpmonitor.ui.behavior.BehaviorFragment
import com.telrivel.itpmonitor.ui.behavior.BehaviorPresenter
import dagger.Subcomponent

@Subcomponent(modules = [(BehaviorModule::class)])
@ForBehavior
interface BehaviorComponent {
    fun presenterBehavior(): BehaviorPresenter
    fun inject(fragment: BehaviorFragment)

}
