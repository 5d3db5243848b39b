package com.telrivel.common.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs

/** Login screen; the app subclasses it (public no-arg constructor). */
abstract class LoginFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun logoResId(): Int

    abstract fun getChooseTutorialClass(): Class<ChooseTutorialFragmentAbs>

    abstract fun getMainActivityClass(): Class<MainActivityAbs>

    abstract fun getRegistrationClass(): Class<RegistrationFragmentAbs>

    abstract fun getResetPasswordClass(): Class<ResetPasswordFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_login) }
}
