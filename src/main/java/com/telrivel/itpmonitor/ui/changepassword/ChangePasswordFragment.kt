/*
 * Hooks the shared change-password screen into this app's graph: on injection it builds a
 * change-password subcomponent from the app component and injects itself.
 */
package com.telrivel.itpmonitor.ui.changepassword

import com.telrivel.common.di.changepassword.ChangePasswordModule
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class ChangePasswordFragment : ChangePasswordFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ChangePasswordModule())
            .inject(this)
    }
}
