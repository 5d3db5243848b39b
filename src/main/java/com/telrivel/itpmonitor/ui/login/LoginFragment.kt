/*
 * Fits the shared login screen to this app. It supplies the logo drawable and the concrete classes
 * for the destinations the base can lead to: tutorial choice, main activity, registration and
 * password reset. The overrides keep no state and return the same value on every call.
 * injectPresenter builds a login subcomponent from the global application component, passes it the
 * host activity, and injects this fragment into it.
 */
package com.telrivel.itpmonitor.ui.login

import android.app.Activity
import com.telrivel.common.di.login.LoginModule
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.choosetutorial.ChooseTutorialFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.registration.RegistrationFragment
import com.telrivel.itpmonitor.ui.resetpassword.ResetPasswordFragment

class LoginFragment : LoginFragmentAbs() {

    override fun logoResId(): Int = R.drawable.logo_itp

    /**
     * Each class getter casts a concrete app class to the base type the shared code expects.
     * Generic casts are not checked at runtime, so every concrete class must really extend its
     * named base.
     */
    override fun getChooseTutorialClass(): Class<ChooseTutorialFragmentAbs> =
        ChooseTutorialFragment::class.java as Class<ChooseTutorialFragmentAbs>

    override fun getMainActivityClass(): Class<MainActivityAbs> =
        MainActivity::class.java as Class<MainActivityAbs>

    override fun getRegistrationClass(): Class<RegistrationFragmentAbs> =
        RegistrationFragment::class.java as Class<RegistrationFragmentAbs>

    override fun getResetPasswordClass(): Class<ResetPasswordFragmentAbs> =
        ResetPasswordFragment::class.java as Class<ResetPasswordFragmentAbs>

    override fun injectPresenter() {
        // The fragment must be attached to an activity here, because the cast fails when activity
        // is null.
        ItpApplication.appComponent.plus(LoginModule(activity as Activity)).inject(this)
    }
}
