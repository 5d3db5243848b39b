/*
 * Binds the shared community screen to this app. injectPresenter builds a subcomponent from the
 * app graph with a module holding the host activity, then injects this fragment. The class getters
 * name the concrete fragments for replies, new posts, profiles, conversations and the community
 * list itself.
 */
package com.telrivel.itpmonitor.ui.community

import android.app.Activity

import com.telrivel.common.di.community.CommunityModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.conversation.ConversationFragment
import com.telrivel.itpmonitor.ui.postconversation.PostConversationFragment
import com.telrivel.itpmonitor.ui.profileconversaiton.ProfileConversationFragment
import com.telrivel.itpmonitor.ui.reply.ReplyFragment

class CommunityFragment : CommunityFragmentAbs() {

    override fun injectPresenter() {
        // The activity cast fails when activity is null, so injection must run while the fragment
        // is attached.
        ItpApplication.appComponent
            .plus(CommunityModule(activity as Activity))
            .inject(this)
    }

    /**
     * Returns its own class, so community navigation reopens this same fragment type.
     */
    override fun getCommunityFragmentClass() = CommunityFragment::class.java as Class<CommunityFragmentAbs>
    override fun getReplyFragmentClass() = ReplyFragment::class.java as Class<ReplyFragmentAbs>
    override fun getPostConversationFragmentClass() = PostConversationFragment::class.java as Class<PostConversationFragmentAbs>
    override fun getProfileConversationFragmentClass() = ProfileConversationFragment::class.java as Class<ProfileConversationFragmentAbs>
    override fun getConversationFragmentClass() = ConversationFragment::class.java as Class<ConversationFragmentAbs>
}
