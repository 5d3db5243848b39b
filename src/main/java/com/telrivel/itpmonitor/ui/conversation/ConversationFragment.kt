/*
 * Binds the shared conversation screen to this app. It injects its presenter through an
 * activity-scoped module and names the concrete community, reply, profile conversation and report
 * post fragments the screen may open.
 */
package com.telrivel.itpmonitor.ui.conversation

import android.app.Activity

import com.telrivel.common.di.conversation.ConversationModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.community.CommunityFragment
import com.telrivel.itpmonitor.ui.profileconversaiton.ProfileConversationFragment
import com.telrivel.itpmonitor.ui.reply.ReplyFragment
import com.telrivel.itpmonitor.ui.reportpost.ReportPostFragment

class ConversationFragment : ConversationFragmentAbs() {

    override fun injectPresenter() {
        // Creates a new ConversationModule subcomponent on each call, and the activity cast
        // requires the fragment to be attached at that point.
        ItpApplication.appComponent
            .plus(ConversationModule(activity as Activity))
            .inject(this)
    }

    /**
     * Each cast widens a concrete Class to the abstract type's Class. Generics are erased, so
     * nothing is checked at runtime, and a wrong class would only show up where it is used.
     */
    override fun getCommunityFragmentClass(): Class<CommunityFragmentAbs> = CommunityFragment::class.java as Class<CommunityFragmentAbs>
    override fun getReplyFragmentClass(): Class<ReplyFragmentAbs> = ReplyFragment::class.java as Class<ReplyFragmentAbs>
    override fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs> = ProfileConversationFragment::class.java as Class<ProfileConversationFragmentAbs>
    override fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs> = ReportPostFragment::class.java as Class<ReportPostFragmentAbs>
}
