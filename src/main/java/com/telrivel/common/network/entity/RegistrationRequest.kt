package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of the registration call; pendingDoctorId is the doctor chosen in the search, if any.
 */
class RegistrationRequest(
    val email: String,
    val password: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email_news") val emailNews: Boolean,
    @SerializedName("pending_doctor_id") val pendingDoctorId: Long?
)
