package com.telrivel.common.model

import java.io.Serializable

/**
 * Weather statistics of a period (CommonApi.getAllWeatherStats): one item per day.
 */
class WeatherResponse : Serializable {
    var items: List<WeatherStatsItem>? = null

    val minValueTemperature: Double get() = items?.minOfOrNull { it.temperature } ?: 0.0
    val maxValueTemperature: Double get() = items?.maxOfOrNull { it.temperature } ?: 0.0
    val minValuePressure: Double get() = items?.minOfOrNull { it.pressure } ?: 0.0
    val maxValuePressure: Double get() = items?.maxOfOrNull { it.pressure } ?: 0.0

    /**
     * The items with their levels set: 0 when the value is at most its minimum (firstMin for the
     * first value, secondMin for the second), 1 below moderate, 2 below severe, 3 otherwise.
     */
    fun getWeatherStats(firstMin: Int, secondMin: Int, moderate: Int, severe: Int): List<WeatherStatsItem> {
        fun level(value: Int, min: Int) = when {
            value <= min -> 0
            value < moderate -> 1
            value < severe -> 2
            else -> 3
        }
        return items.orEmpty().onEach {
            it.firstLevel = level(it.firstValue, firstMin)
            it.secondLevel = level(it.secondValue, secondMin)
        }
    }
}
