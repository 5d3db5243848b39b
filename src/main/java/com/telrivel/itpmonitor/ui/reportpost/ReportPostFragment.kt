package com.telrivel.itpmonitor.ui.reportpost

import android.app.Activity
import com.telrivel.common.di.conversation.ConversationModule
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class ReportPostFragment : ReportPostFragmentAbs() {

    /**
     * The report screen has no module of its own; it shares the conversation subcomponent. Needs an attached
     * fragment: a null activity makes the cast fail.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ConversationModule(activity as Activity))
            .inject(this)
    }
}
