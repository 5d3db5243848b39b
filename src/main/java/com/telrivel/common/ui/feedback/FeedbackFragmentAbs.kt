/*
 * Shows the shared form screen; sendForm supplies the entered message, which is posted as
 * Feedback, and on success the user is thanked and the screen pops.
 */
package com.telrivel.common.ui.feedback

import android.os.Bundle
import android.view.View
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.entity.Feedback

/** Sends the user's feedback message (an empty one is refused). The app subclasses it. */
abstract class FeedbackFragmentAbs : RxScreenFragment() {

    /**
     * Replaces the base layout with the form screen that sendForm fills.
     */
    override val screenLayout = R.layout.cm_form_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendForm(view, R.string.common_screen_feedback, R.string.content_feedback_hint) { message ->
            call(api.sendFeedback(Feedback(message))) {
                toast(getString(R.string.content_thanks))
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
