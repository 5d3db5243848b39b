package com.telrivel.common.ui.profileconversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs

/** Profile conversation screen; the app subclasses it (public no-arg constructor). */
abstract class ProfileConversationFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract val postConversationFragmentClass: Class<PostConversationFragmentAbs>

    abstract val replyFragmentClass: Class<ReplyFragmentAbs>

    abstract val conversationFragmentClass: Class<ConversationFragmentAbs>

    abstract val editProfileFragmentClass: Class<EditProfileFragmentAbs>

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_profile_conversation) }
}
