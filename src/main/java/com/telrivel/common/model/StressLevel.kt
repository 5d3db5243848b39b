/*
 * Holds one day's stress summary as parsed from the backend's JSON, with its fields mapped from
 * snake_case keys.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Stress of one day (0–10).
 */
class StressLevel : Serializable {
    @SerializedName("average_stress")
    var avgStress: Double? = null
    @SerializedName("count_stress")
    var countStress: Int? = null
}
