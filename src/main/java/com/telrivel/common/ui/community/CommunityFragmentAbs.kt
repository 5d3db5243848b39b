package com.telrivel.common.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs

/** Community screen; the app subclasses it (public no-arg constructor). */
abstract class CommunityFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>

    abstract fun getReplyFragmentClass(): Class<ReplyFragmentAbs>

    abstract fun getPostConversationFragmentClass(): Class<PostConversationFragmentAbs>

    abstract fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs>

    abstract fun getConversationFragmentClass(): Class<ConversationFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_community) }
}
