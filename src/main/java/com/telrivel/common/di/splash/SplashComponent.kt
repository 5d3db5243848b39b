/*
 * Fills the @Inject members of a SplashActivityAbs from SplashModule and the parent graph.
 */
package com.telrivel.common.di.splash

import com.telrivel.common.ui.splash.SplashActivityAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(SplashModule(...)). */
@Subcomponent(modules = [SplashModule::class])
interface SplashComponent {
    fun inject(target: SplashActivityAbs)
}
