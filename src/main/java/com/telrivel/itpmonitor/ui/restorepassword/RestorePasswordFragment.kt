/*
 * Binds the shared restore-password screen to this app by naming the concrete login fragment class
 * to go to, injecting the presenter and supplying the logo.
 */
package com.telrivel.itpmonitor.ui.restorepassword

import com.telrivel.common.di.restorepassword.RestorePasswordModule
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.login.LoginFragment

class RestorePasswordFragment : RestorePasswordFragmentAbs() {
    override fun getLoginFragmentClass(): Class<out LoginFragmentAbs> {
        return LoginFragment::class.java
    }

    /**
     * Builds a RestorePasswordModule subcomponent from the app-wide component and injects this
     * fragment's fields.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(RestorePasswordModule())
            .inject(this)
    }

    override fun logoResId(): Int {
        return R.drawable.logo_itp
    }

}
