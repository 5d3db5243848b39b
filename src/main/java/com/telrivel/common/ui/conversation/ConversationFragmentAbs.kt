/*
 * Reads the conversation id from argId, points the primary button at the reply screen with that
 * id, and loads the conversation. The answer fills the header and shows the author button, which
 * opens the profile by userId. It then adds one row for the post followed by one per reply, each
 * with a report button that opens the report screen for that post's id.
 */
package com.telrivel.common.ui.conversation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs

/**
 * One conversation (opened for its id): the post and its replies, each of which can be reported; replies to it
 * and opens the author's profile. The app subclasses it.
 */
abstract class ConversationFragmentAbs : RxScreenFragment() {

    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>

    abstract fun getReplyFragmentClass(): Class<ReplyFragmentAbs>

    abstract fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs>

    abstract fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        primaryOpens(view, R.string.community_reply, getReplyFragmentClass(), argId)
        call(api.getConversation(argId)) { c ->
            view.findViewById<TextView>(R.id.cm_header).text = c.title
            view.findViewById<Button>(R.id.cm_secondary).apply {
                text = getString(R.string.community_by, c.authorName)
                show(this, true)
                setOnClickListener { open(getProfileConversationFragmentClass(), c.userId) }
            }
            // The conversation itself comes first; the identity test below tells it apart from the
            // replies.
            for (post in listOf(c) + c.replies.orEmpty()) {
                // Example: the post with photo url u reads "text\nu", without a photo just "text";
                // a reply reads "authorName: text".
                val text = if (post === c) "${c.text}${c.photo?.url?.let { "\n$it" } ?: ""}" else "${post.authorName}: ${post.text}"
                // The row itself takes no click (null); the trailing lambda belongs to the report
                // button.
                addRow(list, text, null, getString(R.string.community_report)) { open(getReportPostFragmentClass(), post.id) }
            }
        }
    }
}
