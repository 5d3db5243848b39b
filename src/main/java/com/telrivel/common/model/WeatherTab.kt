package com.telrivel.common.model

/**
 * The weather value shown in detail.
 */
enum class WeatherTab {
    Temperature, Humidity, Pressure
}
