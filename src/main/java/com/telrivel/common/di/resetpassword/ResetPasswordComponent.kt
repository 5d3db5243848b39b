/*
 * Fills the @Inject members of a ResetPasswordFragmentAbs, with ResetPasswordModule supplying the
 * presenter and the parent graph the rest.
 */
package com.telrivel.common.di.resetpassword

import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ResetPasswordModule(...)). */
@Subcomponent(modules = [ResetPasswordModule::class])
interface ResetPasswordComponent {
    fun inject(target: ResetPasswordFragmentAbs)
}
