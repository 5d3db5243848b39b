package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

/**
 * A message from the user's doctor; read once the user has opened the doctor messages.
 */
class DoctorMessage {
    var id: Long = 0
    var text: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    var read: Boolean = false
}
