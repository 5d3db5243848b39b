package com.telrivel.common.ui.restorepassword

import com.telrivel.common.base.BaseView

interface RestorePasswordView : BaseView {
    /** The new password is set; [message] is the server's answer. */
    fun onPasswordRestored(message: String?)
}
