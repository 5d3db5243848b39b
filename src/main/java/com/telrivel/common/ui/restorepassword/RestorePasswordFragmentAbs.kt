/*
 * Restore password screen. It shows the logo and reads the code and both password fields when the
 * button is clicked. The presenter checks them and calls the server. On success the screen shows
 * the server's message and replaces itself with the subclass's login screen.
 */
package com.telrivel.common.ui.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.login.LoginFragmentAbs
import javax.inject.Inject

/**
 * Restore password: the code from the reset email and a new password (twice); then the login screen. The app
 * subclasses it (public no-arg constructor).
 */
abstract class RestorePasswordFragmentAbs : BaseMvpFragment<RestorePasswordView, RestorePasswordPresenter>(),
    RestorePasswordView {

    /**
     * Must be injected before createPresenter runs, or the lateinit access throws.
     */
    @Inject lateinit var mPresenter: RestorePasswordPresenter

    abstract fun getLoginFragmentClass(): Class<out LoginFragmentAbs>

    abstract fun logoResId(): Int

    override fun createPresenter(): RestorePasswordPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_restore_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.restore_logo).setImageResource(logoResId())
        view.findViewById<View>(R.id.restore_button).setOnClickListener {
            // Looks up the field on each click, so it sends the text typed up to that moment.
            fun text(id: Int) = view.findViewById<EditText>(id).text.toString()
            // The arguments are in order: code, new password, repeated password.
            presenter.restore(text(R.id.restore_code), text(R.id.restore_password), text(R.id.restore_password_repeat))
        }
    }

    override fun onPasswordRestored(message: String?) {
        toast(message)
        // Replace, not push, so back from the login screen does not return here; newInstance needs
        // a public no-arg constructor.
        mAppActivity.mBackstack?.replace(getLoginFragmentClass().newInstance())
    }
}
