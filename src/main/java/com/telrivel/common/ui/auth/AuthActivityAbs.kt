/*
 * Sets the auth layout and, on first creation only, puts a new instance of the subclass's login
 * fragment on the backstack. The restore-password class is declared for subclasses and not used
 * here.
 */
package com.telrivel.common.ui.auth

import android.os.Bundle
import com.telrivel.common.R
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.main.AppActivity
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs

/** Sign-in activity base; starts on the app's login fragment. */
abstract class AuthActivityAbs : AppActivity() {

    abstract fun getLoginFragmentClass(): Class<LoginFragmentAbs>
    abstract fun getRestorePasswordFragmentClass(): Class<RestorePasswordFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // On recreation the backstack's fragments come back on their own, so replacing again would
        // throw away the restored screen.
        if (savedInstanceState == null) {
            mBackstack?.replace(getLoginFragmentClass().getDeclaredConstructor().newInstance())
        }
    }
}
