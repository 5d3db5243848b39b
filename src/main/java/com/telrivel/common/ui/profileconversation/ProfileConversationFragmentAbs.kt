/*
 * A public profile screen for the user id in `argId`. The primary and secondary buttons offer a
 * new conversation and an edit of the profile, shown only when that id is the current user's. It
 * loads the public profile, puts the name in the header and adds one row per conversation; each
 * row opens that conversation.
 */
package com.telrivel.common.ui.profileconversation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.utils.SharedPrefersUtils
import javax.inject.Inject

/**
 * A poster's public profile (opened for the user id) and the conversations they started; on one's own profile it
 * also offers to edit the profile and to start a conversation. The app subclasses it.
 */
abstract class ProfileConversationFragmentAbs : RxScreenFragment() {

    /**
     * Provides `currentUserId`, the id compared with `argId`.
     */
    @Inject
    lateinit var prefs: SharedPrefersUtils

    abstract val postConversationFragmentClass: Class<PostConversationFragmentAbs>

    abstract val replyFragmentClass: Class<ReplyFragmentAbs>

    abstract val conversationFragmentClass: Class<ConversationFragmentAbs>

    abstract val editProfileFragmentClass: Class<EditProfileFragmentAbs>

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only when the opened id equals the stored current user id.
        val own = argId == prefs.currentUserId
        view.findViewById<Button>(R.id.cm_primary).apply {
            setText(R.string.community_new_conversation)
            // Hidden on other users' profiles, with its listener still set.
            show(this, own)
            setOnClickListener { open(postConversationFragmentClass) }
        }
        view.findViewById<Button>(R.id.cm_secondary).apply {
            setText(R.string.community_edit_profile)
            show(this, own)
            setOnClickListener { open(editProfileFragmentClass) }
        }
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        // The header and rows are filled only after the profile arrives.
        call(api.getPublicProfile(argId)) { profile ->
            view.findViewById<TextView>(R.id.cm_header).text = profile.name
            for (c in profile.conversations) {
                // The row shows the title, the poster's name and the reply count. A null `replies`
                // counts as 0.
                addRow(list, getString(R.string.community_replies, c.title, profile.name, c.replies?.size ?: 0),
                        { open(conversationFragmentClass, c.id) })
            }
        }
    }
}
