/*
 * Fills the @Inject members of a LoginFragmentAbs, with LoginModule supplying the LoginPresenter.
 */
package com.telrivel.common.di.login

import com.telrivel.common.ui.login.LoginFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(LoginModule(...)). */
@Subcomponent(modules = [LoginModule::class])
interface LoginComponent {
    fun inject(target: LoginFragmentAbs)
}
