package com.telrivel.common.ui.weather

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.model.WeatherStatsItem
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Weather details presenter: loads the weather stats of a date range and keeps the chart data
 * with the temperature and pressure bounds.
 */
open class WeatherPresenter(
        private val api: CommonApi,
        private val dialogManager: DialogManager
) : BaseRxPresenter<WeatherViewCommon>() {

    /** Chart data: the loaded days with their levels. */
    var mData: List<WeatherStatsItem>? = null
    var minValueTemperature: Int = 0
    var maxValueTemperature: Int = 0
    var minValuePressure: Int = 0
    var maxValuePressure: Int = 0

    /** Loads the stats of [dateFrom]..[dateTo] (yyyy-MM-dd). */
    open fun getAllStats(dateFrom: String, dateTo: String) {
        ifViewAttached { it.showProgress(true) }
        val d = api.getAllWeatherStats(dateFrom = dateFrom, dateTo = dateTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<WeatherResponse>() {
                    override fun onNext(result: WeatherResponse) {
                        mData = result.getWeatherStats(0, 0, 2, 5)
                        minValueTemperature = result.minValueTemperature.toInt()
                        maxValueTemperature = result.maxValueTemperature.toInt()
                        minValuePressure = result.minValuePressure.toInt()
                        maxValuePressure = result.maxValuePressure.toInt()
                        weatherSelected()
                        ifViewAttached { it.showProgress(false) }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(d)
    }

    /** Called when new data or another weather tab is selected: redraws the chart. */
    fun weatherSelected() {
        ifViewAttached { it.refreshScrollChart() }
    }
}
