package com.telrivel.common.model

/**
 * What the weather screen's chart compares the weather with.
 */
enum class WeatherChartChartTab {
    JOINTS
}
