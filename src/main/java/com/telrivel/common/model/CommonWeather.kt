package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import com.telrivel.common.network.entity.weather.Forecast
import java.io.Serializable

/**
 * Current weather as kept by the app. Humidity is a fraction (0.43 = 43 %), pressure in hPa.
 */
class CommonWeather : Serializable {
    var id: Long? = null
    @SerializedName("user_id")
    var userId: Long? = null
    var time: Long = 0
    var temperature: Double = 0.0
    var humidity: Double = 0.0
    var pressure: Double = 0.0
    var icon: String? = null

    companion object {
        /** The current conditions of a Dark Sky forecast. */
        @JvmStatic
        fun fromForecast(forecast: Forecast): CommonWeather {
            val currently = forecast.currentlyWeather
            return CommonWeather().apply {
                time = currently.time
                temperature = currently.temperature
                humidity = currently.humidity
                pressure = currently.pressure
                icon = currently.icon
            }
        }
    }
}
