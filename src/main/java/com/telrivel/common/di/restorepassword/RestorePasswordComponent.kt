/*
 * Fills the @Inject members of a RestorePasswordFragmentAbs, with RestorePasswordModule supplying
 * the presenter and the parent graph the rest.
 */
package com.telrivel.common.di.restorepassword

import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(RestorePasswordModule(...)). */
@Subcomponent(modules = [RestorePasswordModule::class])
interface RestorePasswordComponent {
    fun inject(target: RestorePasswordFragmentAbs)
}
