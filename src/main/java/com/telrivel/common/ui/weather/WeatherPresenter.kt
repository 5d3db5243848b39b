package com.telrivel.common.ui.weather

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.WeatherStatsItem
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.DialogManager

/**
 * Weather details presenter: loads the weather stats of a date range and keeps the chart data
 * with the temperature and pressure bounds.
 */
abstract class WeatherPresenter(
        api: CommonApi,
        dialogManager: DialogManager
) : BaseRxPresenter<WeatherViewCommon>() {

    /** Chart data: the loaded days with their levels. */
    var mData: List<WeatherStatsItem>? = null
    var minValueTemperature: Int = 0
    var maxValueTemperature: Int = 0
    var minValuePressure: Int = 0
    var maxValuePressure: Int = 0

    /** Loads the stats of [dateFrom]..[dateTo] (yyyy-MM-dd) into the fields above, then calls weatherSelected(). */
    abstract fun getAllStats(dateFrom: String, dateTo: String)

    /** Called when new data or another weather tab is selected: redraws the chart. */
    fun weatherSelected() {
        ifViewAttached { it.refreshScrollChart() }
    }
}
