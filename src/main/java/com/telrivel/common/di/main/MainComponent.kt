/*
 * Fills the @Inject members of a MainActivityAbs; MainModule adds a UserDao binding to those of
 * the parent graph.
 */
package com.telrivel.common.di.main

import com.telrivel.common.ui.main.MainActivityAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(MainModule(...)). */
@Subcomponent(modules = [MainModule::class])
interface MainComponent {
    fun inject(target: MainActivityAbs)
}
