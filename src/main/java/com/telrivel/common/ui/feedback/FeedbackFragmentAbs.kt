package com.telrivel.common.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.Feedback
import javax.inject.Inject

/** Sends the user's feedback message (an empty one is refused). The app subclasses it. */
abstract class FeedbackFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds the subcomponent and injects this screen; called from onCreate. */
    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_form_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_feedback)
        val message = view.findViewById<EditText>(R.id.cm_text).apply { setHint(R.string.content_feedback_hint) }
        view.findViewById<Button>(R.id.cm_send).setOnClickListener {
            if (message.text.isBlank()) {
                toast(getString(R.string.community_empty_text))
                return@setOnClickListener
            }
            call(api.sendFeedback(Feedback(message.text.toString()))) {
                toast(getString(R.string.content_thanks))
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
