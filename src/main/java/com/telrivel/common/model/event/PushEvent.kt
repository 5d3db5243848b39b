package com.telrivel.common.model.event

import com.telrivel.common.model.NotificationExtras

/**
 * A received push notification, posted on the RxBus.
 */
class PushEvent(val text: String?, val category: String?, val extras: NotificationExtras?)
