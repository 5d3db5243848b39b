/*
 * On view creation it titles the activity, points the primary button at the post-conversation
 * screen, and loads the conversations through call. One row is added per conversation, in the
 * order received. A row's click opens the conversation screen with that conversation's id. The
 * other class getters are declared for subclasses and not used here.
 */
package com.telrivel.common.ui.community

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs

/** Community screen: the conversations, newest first; opens one or starts a new one. The app subclasses it. */
abstract class CommunityFragmentAbs : RxScreenFragment() {

    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>

    abstract fun getReplyFragmentClass(): Class<ReplyFragmentAbs>

    abstract fun getPostConversationFragmentClass(): Class<PostConversationFragmentAbs>

    abstract fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs>

    abstract fun getConversationFragmentClass(): Class<ConversationFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_community)
        primaryOpens(view, R.string.community_new_conversation, getPostConversationFragmentClass())
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        call(api.getConversations()) { conversations ->
            for (c in conversations) {
                // replies may be null and then counts as 0, so a conversation without a replies
                // list still gets its row, showing 0.
                addRow(list, getString(R.string.community_replies, c.title, c.authorName, c.replies?.size ?: 0),
                        { open(getConversationFragmentClass(), c.id) })
            }
        }
    }
}
