package com.telrivel.common.network.entity.weather

import com.google.gson.annotations.SerializedName

/**
 * Dark Sky forecast response; only the current conditions are used.
 */
class Forecast {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    @SerializedName("currently")
    var currentlyWeather: CurrentlyWeather = CurrentlyWeather()
}

/**
 * Current conditions: time in unix seconds, humidity a fraction (0–1), pressure in hPa.
 */
class CurrentlyWeather {
    var time: Long = 0
    var temperature: Double = 0.0
    var humidity: Double = 0.0
    var pressure: Double = 0.0
    var icon: String? = null
}
