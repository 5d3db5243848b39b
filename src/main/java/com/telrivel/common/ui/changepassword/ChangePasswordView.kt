package com.telrivel.common.ui.changepassword

import com.telrivel.common.base.BaseView

interface ChangePasswordView : BaseView {
    /** The server took the new password; [message] is its answer. */
    fun onPasswordChanged(message: String?)
}
