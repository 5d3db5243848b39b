package com.telrivel.common.ui.resetpassword

import com.telrivel.common.base.BaseView

interface ResetPasswordView : BaseView {
    /** The server sent the reset code; [message] is its answer. */
    fun onCodeSent(message: String?)
}
