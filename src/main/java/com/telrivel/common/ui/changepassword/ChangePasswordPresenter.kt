/*
 * Checks the form before any request: empty fields or a mismatch stop with a toast, otherwise old
 * and new passwords are sent.
 */
package com.telrivel.common.ui.changepassword

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.PasswordRequest
import com.telrivel.common.network.send

/** Changes the signed-in user's password; the server checks the old one. */
class ChangePasswordPresenter(private val api: CommonApi) : BaseRxPresenter<ChangePasswordView>() {

    fun change(oldPassword: String, password: String, repeat: String) {
        // Texts are not trimmed, so a field holding only spaces counts as filled.
        if (oldPassword.isEmpty() || password.isEmpty() || repeat.isEmpty()) {
            view?.toast(R.string.acc_empty_fields)
            return
        }
        if (password != repeat) {
            view?.toast(R.string.acc_passwords_mismatch)
            return
        }
        // repeat is not sent; the body holds only the old and new password.
        send(api.changePassword(PasswordRequest(oldPassword = oldPassword, password = password))) {
            view?.onPasswordChanged(it.message)
        }
    }
}
