/*
 * Gson-mapped, Serializable note record whose tracker, patient and timestamp fields use snake_case
 * JSON keys.
 */
package com.telrivel.itpmonitor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are nullable with null defaults; createdAt and updatedAt are Int, while date stays a
 * String.
 */
data class Note(var id: Long? = null,
                @SerializedName("itp_tracker_id")
                var itpTrackerId: Long? = null,
                @SerializedName("patient_id")
                var patientId: Long? = null,
                var body: String? = null,
                var date: String? = null,
                @SerializedName("created_at")
                var createdAt: Int? = null,
                @SerializedName("updated_at")
                var updatedAt: Int? = null) : Serializable
