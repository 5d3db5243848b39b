/*
 * Dagger subcomponent in the ForWeather scope using WeatherModule; it exposes the weather
 * presenter and injects fields into WeatherFragmentAbs.
 */
package com.telrivel.itpmonitor.di.weather

import com.telrivel.common.ui.weather.WeatherFragmentAbs
import com.telrivel.common.ui.weather.WeatherPresenter

import dagger.Subcomponent

@ForWeather
@Subcomponent(modules = [(WeatherModule::class)])
interface WeatherComponent {
    fun presenterWeather(): WeatherPresenter

    fun inject(fragment: WeatherFragmentAbs)
}
