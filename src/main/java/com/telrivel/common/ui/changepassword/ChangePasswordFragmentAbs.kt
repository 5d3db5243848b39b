/*
 * Inflates the form and, on the button, hands the three field texts to the presenter, which checks
 * them and calls the server. Validation messages come back through the view's toast. On success,
 * onPasswordChanged shows the server's message and pops this screen.
 */
package com.telrivel.common.ui.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import javax.inject.Inject

/**
 * Change password: the old password and the new one (twice); goes back once the server accepts it. The app
 * subclasses it (public no-arg constructor).
 */
abstract class ChangePasswordFragmentAbs : BaseMvpFragment<ChangePasswordView, ChangePasswordPresenter>(),
    ChangePasswordView {

    @Inject lateinit var mPresenter: ChangePasswordPresenter

    override fun createPresenter(): ChangePasswordPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.change_button).setOnClickListener {
            // Local helper that reads a field at click time, so the latest input is what gets
            // sent.
            fun text(id: Int) = view.findViewById<EditText>(id).text.toString()
            presenter.change(text(R.id.change_old_password), text(R.id.change_password), text(R.id.change_password_repeat))
        }
    }

    /**
     * message may be null and is passed to toast as is; the pop follows either way.
     */
    override fun onPasswordChanged(message: String?) {
        toast(message)
        mAppActivity.mBackstack?.pop()
    }
}
