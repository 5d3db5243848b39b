/*
 * Supplies the app-specific pieces of the shared reset-password screen: presenter injection
 * through the application component, the logo drawable and a fixed version string.
 */
package com.telrivel.itpmonitor.ui.resetpassword

import com.telrivel.common.di.resetpassword.ResetPasswordModule
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication

class ResetPasswordFragment : ResetPasswordFragmentAbs() {
    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ResetPasswordModule())
            .inject(this)
    }

    override fun logoResId(): Int = R.drawable.logo_itp

    override fun appVersion(): String = "4.87"
}
