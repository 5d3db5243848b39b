/*
 * Reset password screen. It binds the logo, the version and the email field, and the button hands
 * the typed email to the injected presenter. When the presenter reports that the code was sent,
 * the screen shows the server's message and pushes the auth activity's restore password screen
 * onto the back stack, so back returns here.
 */
package com.telrivel.common.ui.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.auth.AuthActivityAbs
import javax.inject.Inject

/**
 * Reset password: sends the email to the server, which mails a code; then opens the auth activity's restore
 * password screen to enter it. The app subclasses it (public no-arg constructor).
 */
abstract class ResetPasswordFragmentAbs : BaseMvpFragment<ResetPasswordView, ResetPasswordPresenter>(), ResetPasswordView {

    /**
     * Must be injected before createPresenter runs, or the lateinit access throws.
     */
    @Inject lateinit var mPresenter: ResetPasswordPresenter

    abstract fun logoResId(): Int

    abstract fun appVersion(): String

    override fun createPresenter(): ResetPasswordPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.reset_logo).setImageResource(logoResId())
        view.findViewById<TextView>(R.id.reset_version).text = getString(R.string.acc_version, appVersion())
        val email = view.findViewById<EditText>(R.id.reset_email)
        // The email is read when the button is clicked, not when the view is bound.
        view.findViewById<View>(R.id.reset_button).setOnClickListener { presenter.reset(email.text.toString()) }
    }

    override fun onCodeSent(message: String?) {
        toast(message)
        // Outside an AuthActivityAbs, only the toast is shown and no screen opens.
        val auth = activity as? AuthActivityAbs ?: return
        // newInstance needs a public no-arg constructor. A push, unlike a replace, keeps this
        // screen below the new one.
        mAppActivity.mBackstack?.push(auth.getRestorePasswordFragmentClass().newInstance())
    }
}
