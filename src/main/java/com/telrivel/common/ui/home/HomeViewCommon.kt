package com.telrivel.common.ui.home

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.WeatherTab

interface HomeViewCommon : BaseView {
    /** Opens the weather details on [currentTab]; [weather] is null until it has loaded. */
    fun onWeatherDetailsClicked(weather: CommonWeather?, currentTab: WeatherTab)

    fun initWeatherView(weather: CommonWeather?)
}
