/*
 * Fills the @Inject members of a ChangePasswordFragmentAbs; ChangePasswordModule supplies the
 * presenter binding.
 */
package com.telrivel.common.di.changepassword

import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ChangePasswordModule()). */
@Subcomponent(modules = [ChangePasswordModule::class])
interface ChangePasswordComponent {
    fun inject(target: ChangePasswordFragmentAbs)
}
