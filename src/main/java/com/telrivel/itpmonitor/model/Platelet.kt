/*
 * Gson-mapped platelet summary with the maximum, minimum and last-entered counts, each a nullable
 * Long that defaults to 0.
 */
package com.telrivel.itpmonitor.model

import com.google.gson.annotations.SerializedName

data class Platelet(
        @SerializedName("max_platelet_count")
        var maxPlatelet: Long? = 0,
        @SerializedName("min_platelet_count")
        var minPlatelet: Long? = 0,
        @SerializedName("platelet_last_entry")
        var lastPlatelet: Long? = 0
)
