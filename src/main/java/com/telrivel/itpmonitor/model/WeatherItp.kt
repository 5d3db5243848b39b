package com.telrivel.itpmonitor.model

import com.telrivel.common.model.CommonWeather
import java.io.Serializable

/**
 * Weather stored on an ITP tracker (JSON key `weather`). Humidity is a fraction (0.43 = 43 %).
 */
data class WeatherItp(
    var id: Long? = null,
    var temperature: Double? = null,
    var humidity: Double? = null,
    var pressure: Double? = null,
    var icon: String? = null
) : Serializable {

    companion object {
        /** Copies the common weather; null gives null. */
        fun fromCommon(weather: CommonWeather?): WeatherItp? = weather?.let {
            WeatherItp(it.id, it.temperature, it.humidity, it.pressure, it.icon)
        }
    }
}
