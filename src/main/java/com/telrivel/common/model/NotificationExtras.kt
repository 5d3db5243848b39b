package com.telrivel.common.model

import java.io.Serializable

/**
 * Extra data of a push notification (the JSON "payloadData" of inspiration messages).
 */
class NotificationExtras : Serializable {
    var id: Long? = null
    var title: String? = null
    var message: String? = null
}
