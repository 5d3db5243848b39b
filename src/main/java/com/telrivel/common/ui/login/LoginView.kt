package com.telrivel.common.ui.login

import com.telrivel.common.base.BaseView

interface LoginView : BaseView {
    /** Called after a successful login, once the token and the user are stored. */
    fun openMain()

    /** Called instead of openMain on a new user's first sign-in. */
    fun openTutorial()
}
