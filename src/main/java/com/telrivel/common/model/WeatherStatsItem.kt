package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Weather and symptom values of one day of the weather statistics. firstValue and secondValue are
 * the symptom values of the two chart tabs; the levels (0–3) are set by
 * [WeatherResponse.getWeatherStats].
 */
class WeatherStatsItem : Serializable {
    var date: String? = null
    var temperature: Double = 0.0
    var humidity: Double = 0.0
    var pressure: Double = 0.0
    @SerializedName("first_value")
    var firstValue: Int = 0
    @SerializedName("second_value")
    var secondValue: Int = 0
    @Transient
    var firstLevel: Int = 0
    @Transient
    var secondLevel: Int = 0
}
