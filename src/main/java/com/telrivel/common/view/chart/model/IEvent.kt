package com.telrivel.common.view.chart.model

/**
 * One column of data for [com.telrivel.common.view.chart.ChartBody].
 */
interface IEvent {
    fun getValueOfLineChart(): Int
    fun getStartValueOfColumnChart(): Float
    fun getEndValueOfColumnChart(): Float
    fun getLevelOfColumnChart(): Int
    fun hasDataOfCircleChart(): Boolean
}
