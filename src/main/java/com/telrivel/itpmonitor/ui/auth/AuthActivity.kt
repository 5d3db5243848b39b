/*
 * Binds the shared authentication activity to this app's login and restore-password fragments by
 * returning their class objects from the two overrides. The casts are unchecked, because erasure
 * leaves the generic argument unverified at runtime.
 */
package com.telrivel.itpmonitor.ui.auth

import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import com.telrivel.itpmonitor.ui.login.LoginFragment
import com.telrivel.itpmonitor.ui.restorepassword.RestorePasswordFragment

class AuthActivity : AuthActivityAbs() {

    @Suppress("UNCHECKED_CAST")
    override fun getRestorePasswordFragmentClass(): Class<RestorePasswordFragmentAbs> =
        RestorePasswordFragment::class.java as Class<RestorePasswordFragmentAbs>

    @Suppress("UNCHECKED_CAST")
    override fun getLoginFragmentClass(): Class<LoginFragmentAbs> =
        LoginFragment::class.java as Class<LoginFragmentAbs>
}
