package com.telrivel.common.ui.main

import android.content.Intent
import android.os.Bundle
import com.telrivel.common.model.event.PushEvent

/**
 * Opens the screen that a push names by its category, when the main activity was started from a push notification
 * (the [PushEvent] under the activity's push extra key).
 */
object PushNavigation {
    /** Argument key of the push's NotificationExtras in the inspiration messages screen. */
    const val EXTRAS = "push_extras"

    fun open(activity: MainActivityAbs, intent: Intent?) {
        val push = intent?.getSerializableExtra(activity.getPushExtraDataKey()) as? PushEvent ?: return
        val screen = when (push.category) {
            "inspiration" -> activity.getInspirationMessagesFragmentClass().newInstance().apply {
                arguments = Bundle().apply { putSerializable(EXTRAS, push.extras) }
            }
            "doctor_message" -> activity.getDoctorMessageFragmentClass().newInstance()
            "community" -> activity.getCommunityFragmentClass().newInstance()
            // The app names its news screen only through the home screen.
            "news" -> activity.getHomeFragmentClass().newInstance().getNewsFragmentClass().newInstance()
            else -> return
        }
        activity.mBackstack?.push(screen)
    }
}
