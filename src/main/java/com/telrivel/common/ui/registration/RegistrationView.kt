package com.telrivel.common.ui.registration

import com.telrivel.common.base.BaseView

interface RegistrationView : BaseView {
    /** Called once the account exists and its token and user are stored. */
    fun onRegistered()
}
