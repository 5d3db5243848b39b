package com.telrivel.common.ui.reply

import android.os.Bundle
import android.view.View
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.entity.Conversation

/** Replies to the conversation it was opened for, then returns to it. The app subclasses it. */
abstract class ReplyFragmentAbs : RxScreenFragment() {

    override val screenLayout = R.layout.cm_form_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendForm(view, R.string.community_reply, R.string.community_reply_hint) { text ->
            call(api.postReply(argId, Conversation().also { it.text = text })) {
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
