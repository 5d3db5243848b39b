package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of the password calls: reset (email), restore (code, password) and change (oldPassword, password).
 */
class PasswordRequest(
    val email: String? = null,
    val code: String? = null,
    val password: String? = null,
    @SerializedName("old_password") val oldPassword: String? = null
)
