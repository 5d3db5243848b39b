/*
 * Checks the code and both passwords locally, then sends the code and new password to the server
 * and passes its message on to the view.
 */
package com.telrivel.common.ui.restorepassword

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.PasswordRequest
import com.telrivel.common.network.send

/** Sets a new password with the reset code the server mailed. */
class RestorePasswordPresenter(private val api: CommonApi) : BaseRxPresenter<RestorePasswordView>() {

    fun restore(code: String, password: String, repeat: String) {
        // The code only has to contain some non-space character, but the passwords only have to be
        // non-empty, so a password made only of spaces passes this check.
        if (code.isBlank() || password.isEmpty() || repeat.isEmpty()) {
            view?.toast(R.string.acc_empty_fields)
            return
        }
        // The comparison is exact, so a trailing space in one field counts as a mismatch.
        if (password != repeat) {
            view?.toast(R.string.acc_passwords_mismatch)
            return
        }
        // The code is trimmed; the password is sent exactly as typed.
        send(api.restorePassword(PasswordRequest(code = code.trim(), password = password))) {
            view?.onPasswordRestored(it.message)
        }
    }
}
