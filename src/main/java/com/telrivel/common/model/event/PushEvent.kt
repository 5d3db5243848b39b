package com.telrivel.common.model.event

import com.telrivel.common.model.NotificationExtras
import java.io.Serializable

/**
 * A received push notification, posted on the RxBus; it travels in the notification's Intent to the screen it names.
 */
class PushEvent(val text: String?, val category: String?, val extras: NotificationExtras?) : Serializable
