/*
 * loadWeather starts with the location permission. With it, the last known device location is
 * saved to prefs and used; without it, or when that location is null or the lookup fails, the
 * saved coordinates are used. The coordinates go to the weather api as "lat,lon", and a non-null
 * forecast becomes mWeather and is shown through initWeatherView. onOpenWeatherDetailsScreen later
 * hands mWeather to the view, so it stays null until a lookup succeeds. completeMedications fills
 * medications in from the locally stored ones.
 */
package com.telrivel.common.ui.home

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.Medication
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.entity.weather.Forecast
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Home presenter base: loads the current weather for the device location (falling back to the
 * last stored coordinates) and opens the weather details.
 */
open class HomePresenterCommon(
        private val context: Context,
        private val dao: UserDao,
        private val api: CommonApi,
        private val darkSkyApi: DarkSkyApi,
        private val locationProvider: FusedLocationProviderClient,
        private val permissionUtils: PermissionRequestUtils,
        private val prefs: SharedPrefersUtils
) : BaseRxPresenter<HomeViewCommon>() {

    /** Weather of the last successful lookup. */
    var mWeather: CommonWeather? = null

    /** Called when the user changes the stress level on the home screen. */
    open fun sendStressEvent() {
    }

    /**
     * mWeather can still be null here if no lookup has succeeded.
     */
    fun onOpenWeatherDetailsScreen(tab: WeatherTab) {
        ifViewAttached { it.onWeatherDetailsClicked(mWeather, tab) }
    }

    /**
     * Fills id and name of each medication from the stored medication with the same
     * medicationId; medications without a stored match are returned unchanged.
     */
    fun completeMedications(medications: List<Medication>): List<Medication> {
        // Every stored medication is read once and matched in memory, so each input means a scan
        // of this list.
        val stored = dao.boxStore.boxFor(Medication::class.java).all
        for (medication in medications) {
            // A null medicationId never matches, so such entries are left as they are; e.g.
            // medicationId 7 with a stored medication of id 7 gets that id and name.
            val match = stored.firstOrNull { medication.medicationId != null && it.id == medication.medicationId }
            if (match != null) {
                // The passed objects are changed in place, and the returned list is the same list
                // that was passed in.
                medication.id = match.id
                medication.name = match.name
            }
        }
        return medications
    }

    /** Asks for the location permission, then loads the weather. */
    fun loadWeather() {
        permissionUtils.locationPermissionsGranted(object : PermissionRequestUtils.OnPermissionsGranted {
            @SuppressLint("MissingPermission")
            override fun onGranted() {
                // The location is read only in onGranted, where the permission is held.
                locationProvider.lastLocation
                        .addOnSuccessListener { location ->
                            if (location != null) {
                                // Saved so that later fallbacks use the newest position.
                                prefs.setCoordinates(location)
                                // e.g. latitude 52.5 and longitude 13.4 give "52.5,13.4".
                                loadWeather("${location.latitude},${location.longitude}")
                            } else {
                                loadWeather(prefs.getCoordinates()?.coordinates())
                            }
                        }
                        .addOnFailureListener { loadWeather(prefs.getCoordinates()?.coordinates()) }
            }

            override fun onDenied() {
                loadWeather(prefs.getCoordinates()?.coordinates())
            }
        })
    }

    private fun loadWeather(coordinates: String?) {
        // With neither current nor stored coordinates, no request is made and mWeather keeps its
        // value.
        if (coordinates.isNullOrEmpty()) return
        // The api key comes from a string resource; the request runs on an IO thread and the
        // answer is handled on the main thread.
        val disposable = darkSkyApi.getWeatherByDate(context.getString(R.string.dark_sky_api_key), coordinates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Forecast?>() {
                    override fun onNext(forecast: Forecast?) {
                        // A null forecast leaves the previous mWeather in place.
                        if (forecast == null) return
                        mWeather = CommonWeather.fromForecast(forecast)
                        ifViewAttached { it.initWeatherView(mWeather) }
                    }
                })
        // The subscription already exists at this point, so with a null mDisposable the request
        // still runs but is not tracked.
        mDisposable?.add(disposable)
    }
}
