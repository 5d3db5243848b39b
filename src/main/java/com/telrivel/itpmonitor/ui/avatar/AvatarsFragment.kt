/*
 * Injects the avatar screen's dependencies from the application component, extended with a fresh
 * avatar module on every call.
 */
package com.telrivel.itpmonitor.ui.avatar

import com.telrivel.common.di.avatar.AvatarModule
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class AvatarsFragment : AvatarsFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(AvatarModule())
            .inject(this)
    }
}
