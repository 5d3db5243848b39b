package com.telrivel.common.ui.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.Conversation
import javax.inject.Inject

/** Replies to the conversation it was opened for, then returns to it. The app subclasses it. */
abstract class ReplyFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_form_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.community_reply)
        val text = view.findViewById<EditText>(R.id.cm_text).apply { setHint(R.string.community_reply_hint) }
        view.findViewById<Button>(R.id.cm_send).setOnClickListener {
            if (text.text.isBlank()) {
                toast(getString(R.string.community_empty_text))
                return@setOnClickListener
            }
            call(api.postReply(argId, Conversation().also { it.text = text.text.toString() })) {
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
