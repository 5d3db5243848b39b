package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of the login and registration calls; fcmToken is this device's push token, when known.
 */
class AuthRequest(
    val email: String,
    val password: String,
    @SerializedName("fcm_token") val fcmToken: String? = null
)
