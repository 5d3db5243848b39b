package com.telrivel.common.ui.weather

import com.telrivel.common.base.BaseView

interface WeatherViewCommon : BaseView {
    /** Redraws the chart from the presenter's data and min/max values. */
    fun refreshScrollChart()
}
