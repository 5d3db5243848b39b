/*
 * Loads weather statistics for a date range into the shared weather presenter's state. A progress
 * indicator is shown, the request runs on the io scheduler and its result is delivered on the main
 * thread. There, the chart data and the temperature and pressure bounds are stored, then
 * weatherSelected runs and the chart is refreshed. On failure the progress indicator is hidden and
 * a connection message is shown. The subscription is added to mDisposable.
 */
package com.telrivel.itpmonitor.ui.weather

import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import com.telrivel.itpmonitor.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Presenter for weather module
 */

class WeatherPresenter @Inject constructor(
    private val api: CommonApi,
    dialogManager: DialogManager
) : com.telrivel.common.ui.weather.WeatherPresenter(api, dialogManager) {

    override fun getAllStats(dateFrom: String, dateTo: String) {
        ifViewAttached { it.showProgress(true) }
        val disposable = api.getAllWeatherStats(dateFrom = dateFrom, dateTo = dateTo).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<WeatherResponse>() {
                override fun onNext(result: WeatherResponse) {
                    mData = result.getWeatherStats(0, 0, 2, 5)
                    // toInt truncates each bound toward zero, so 21.8 becomes 21 and -3.6 becomes
                    // -3.
                    minValueTemperature = result.minValueTemperature.toInt()
                    maxValueTemperature = result.maxValueTemperature.toInt()
                    minValuePressure = result.minValuePressure.toInt()
                    maxValuePressure = result.maxValuePressure.toInt()
                    weatherSelected()
                    ifViewAttached {
                        it.refreshScrollChart()
                        it.showProgress(false)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    ifViewAttached {
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        mDisposable?.add(disposable)
    }
}
