/*
 * Binds the shared profile-conversation screen to this app's screen classes. It names the
 * fragments to open for posting, replying, viewing a conversation, editing the profile and the
 * community, each cast to its abstract base type. It also injects the presenter through a
 * ProfileConversationModule subcomponent built from the host activity.
 */
package com.telrivel.itpmonitor.ui.profileconversaiton

import android.app.Activity
import com.telrivel.common.di.profileconversation.ProfileConversationModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.community.CommunityFragment
import com.telrivel.itpmonitor.ui.conversation.ConversationFragment
import com.telrivel.itpmonitor.ui.editprofile.EditProfileFragment
import com.telrivel.itpmonitor.ui.postconversation.PostConversationFragment
import com.telrivel.itpmonitor.ui.reply.ReplyFragment

class ProfileConversationFragment : ProfileConversationFragmentAbs() {

    override val postConversationFragmentClass: Class<PostConversationFragmentAbs>
        get() = PostConversationFragment::class.java as Class<PostConversationFragmentAbs>

    override val replyFragmentClass: Class<ReplyFragmentAbs>
        get() = ReplyFragment::class.java as Class<ReplyFragmentAbs>

    override val conversationFragmentClass: Class<ConversationFragmentAbs>
        get() = ConversationFragment::class.java as Class<ConversationFragmentAbs>

    override val editProfileFragmentClass: Class<EditProfileFragmentAbs>
        get() = EditProfileFragment::class.java as Class<EditProfileFragmentAbs>

    override val communityFragmentClass: Class<CommunityFragmentAbs>
        get() = CommunityFragment::class.java as Class<CommunityFragmentAbs>

    /**
     * The subcomponent comes from the application-wide ItpApplication.appComponent. The activity
     * cast throws if the fragment has no activity yet, so this must run after attachment.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ProfileConversationModule(activity as Activity))
            .inject(this)
    }
}
