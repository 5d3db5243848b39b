/*
 * Dagger module that gives the weather screen a dialog manager and a presenter, both
 * ForWeather-scoped.
 */
package com.telrivel.itpmonitor.di.weather

import android.app.Activity

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.weather.WeatherPresenter
import com.telrivel.common.utils.DialogManager

import dagger.Module
import dagger.Provides

@Module
class WeatherModule(private val activity: Activity) {

    @Provides
    @ForWeather
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @Provides
    @ForWeather
    fun providesPresenter(api: CommonApi, dialogManager: DialogManager): WeatherPresenter {
        // Returns this app's own presenter, which is a subtype of the common WeatherPresenter that
        // the binding declares.
        return com.telrivel.itpmonitor.ui.weather.WeatherPresenter(api, dialogManager)
    }
}
