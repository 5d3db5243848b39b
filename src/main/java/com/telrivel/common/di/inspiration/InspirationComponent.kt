/*
 * Fills the @Inject members of an InspirationFragmentAbs; InspirationModule binds nothing, so
 * every dependency comes from the parent graph.
 */
package com.telrivel.common.di.inspiration

import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(InspirationModule(...)). */
@Subcomponent(modules = [InspirationModule::class])
interface InspirationComponent {
    fun inject(target: InspirationFragmentAbs)
}
