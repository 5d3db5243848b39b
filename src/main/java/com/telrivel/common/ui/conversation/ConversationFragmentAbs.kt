package com.telrivel.common.ui.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import javax.inject.Inject

/**
 * One conversation (opened for its id): the post and its replies, each of which can be reported; replies to it
 * and opens the author's profile. The app subclasses it.
 */
abstract class ConversationFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>

    abstract fun getReplyFragmentClass(): Class<ReplyFragmentAbs>

    abstract fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs>

    abstract fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        view.findViewById<Button>(R.id.cm_primary).apply {
            setText(R.string.community_reply)
            show(this, true)
            setOnClickListener { open(getReplyFragmentClass(), argId) }
        }
        call(api.getConversation(argId)) { c ->
            view.findViewById<TextView>(R.id.cm_header).text = c.title
            view.findViewById<Button>(R.id.cm_secondary).apply {
                text = getString(R.string.community_by, c.authorName)
                show(this, true)
                setOnClickListener { open(getProfileConversationFragmentClass(), c.userId) }
            }
            for (post in listOf(c) + c.replies.orEmpty()) {
                val text = if (post === c) "${c.text}${c.photo?.url?.let { "\n$it" } ?: ""}" else "${post.authorName}: ${post.text}"
                addRow(list, text, null, getString(R.string.community_report)) { open(getReportPostFragmentClass(), post.id) }
            }
        }
    }
}
