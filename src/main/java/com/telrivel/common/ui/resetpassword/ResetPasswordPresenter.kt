/*
 * Validates the email locally, then sends the reset request and passes the server's message on to
 * the view.
 */
package com.telrivel.common.ui.resetpassword

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.PasswordRequest
import com.telrivel.common.network.send

/** Asks the server to send a password reset code to the email. */
class ResetPasswordPresenter(private val api: CommonApi) : BaseRxPresenter<ResetPasswordView>() {

    fun reset(email: String) {
        if (email.isBlank()) {
            // A blank email, including one made only of spaces, never reaches the server.
            view?.toast(R.string.acc_empty_fields)
            return
        }
        // Leading and trailing spaces are trimmed before sending.
        send(api.resetPassword(PasswordRequest(email = email.trim()))) { view?.onCodeSent(it.message) }
    }
}
