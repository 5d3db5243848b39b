/*
 * Injects the shared reply screen through a ReplyModule subcomponent, which is built without any
 * activity.
 */
package com.telrivel.itpmonitor.ui.reply

import com.telrivel.common.di.reply.ReplyModule
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class ReplyFragment : ReplyFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ReplyModule())
            .inject(this)
    }
}
