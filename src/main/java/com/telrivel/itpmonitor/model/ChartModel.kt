/*
 * Chart event carrying only a stress level, which becomes the line-chart value; column charts get
 * zeros, and circle charts report no data.
 */
package com.telrivel.itpmonitor.model

import com.telrivel.common.view.chart.model.IEvent

import java.io.Serializable

data class ChartModel(private val stressLevel: Int = 0) : IEvent, Serializable {
    override fun getValueOfLineChart(): Int = stressLevel

    override fun getStartValueOfColumnChart(): Float = 0f
    override fun getEndValueOfColumnChart(): Float = 0f
    override fun getLevelOfColumnChart(): Int = 0
    override fun hasDataOfCircleChart(): Boolean = false
}
