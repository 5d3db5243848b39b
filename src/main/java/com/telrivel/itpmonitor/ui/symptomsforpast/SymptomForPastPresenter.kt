/*
 * Loads the tracker for one day, attaches weather to it and hands it to the view. getSymptoms
 * fetches the tracker on a background thread, and the mItpTracker setter starts a weather lookup
 * whenever the tracker it is given has no weather. The lookup runs from a permission check to the
 * last known or saved location, then a coordinate string, then the weather request, whose result
 * lands in mWeather and on the tracker. onStartSymptom and onStartPlatelet create a tracker if
 * none was loaded, fill in mWeather and pass it on, so they use whatever weather has arrived by
 * then.
 */
package com.telrivel.itpmonitor.ui.symptomsforpast

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.Coordinates
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.entity.weather.Forecast
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp
import com.telrivel.itpmonitor.network.ItpApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class SymptomForPastPresenter @Inject constructor(
        private val context: Context,
        private val dao: UserDao,
        private val itpApi: ItpApi,
        private val darkSkyApi: DarkSkyApi,
        private val locationProvider: FusedLocationProviderClient,
        private val permissionUtils: PermissionRequestUtils,
        private val prefs: SharedPrefersUtils
) : BaseRxPresenter<SymptomForPastView>() {

    /**
     * Day to load, defaulting to today's date string; it is a public var, so it can be set before
     * getSymptoms runs.
     */
    var mDate = BaseUtils.getStringDate(DateTime.now().millis)
    private var mItpTracker: ItpTrackers? = null
        set(value) {
            field = value
            // A null tracker counts as lacking weather, so assigning null also starts a fetch.
            if (field?.weather == null) getWeather()
        }
    private var mWeather: CommonWeather? = null
    /**
     * Read once, when the presenter is built; its id is stamped onto fetched weather.
     */
    private var mUser = dao.getCurrentUser()

    fun getSymptoms() {
        val disposable = itpApi.getItpTrackers(mDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ItpTrackers>() {
                    override fun onNext(result: ItpTrackers?) {
                        super.onNext(result)
                        Timber.d("Result: $result")
                        // This assignment goes through the setter, so a tracker without weather
                        // triggers getWeather here.
                        mItpTracker = result
                        if (result != null) view?.initSymptomsView(result)
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // With no tracker, the weather query that this triggers is dated by mDate.
                        mItpTracker = null
                        Timber.d("Not found itp tracker: $error")
                    }
                })
        mDisposable?.add(disposable)
    }

    private fun prepareTracker() {
        val weatherItp = WeatherItp.fromCommon(mWeather)
        // A tracker created here also goes through the setter, so if no weather is known yet,
        // another fetch starts.
        if (mItpTracker == null)
            mItpTracker = ItpTrackers(date = mDate, weather = weatherItp)
        // Reset on every start, whether the tracker was loaded or just created.
        mItpTracker?.isDefaultPreventive = 0
        // The fetched weather replaces the tracker's; without one, the stored weather is kept.
        if (weatherItp != null) mItpTracker?.weather = weatherItp
    }

    fun onStartSymptom() {
        prepareTracker()
        // prepareTracker has just made sure a tracker exists, so this check passes.
        if (mItpTracker != null) view?.onStartSymptomClicked(mItpTracker!!)
    }

    fun onStartPlatelet() {
        prepareTracker()
        if (mItpTracker != null) view?.onPlateletClicked(mItpTracker!!)
    }

    /**
     * Method check if permission granted or not and if location can be detected
     */
    private fun getWeather() {
        permissionUtils.locationPermissionsGranted(object : PermissionRequestUtils.OnPermissionsGranted {
            override fun onGranted() {
                locationProvider
                        .lastLocation
                        .addOnSuccessListener {
                            // Each fresh location is saved. When there is none, or the lookup
                            // fails, the saved coordinates are used, and nothing happens if there
                            // are none.
                            if (it != null) {
                                prefs.setCoordinates(it)
                                getWeather(it)
                            } else prefs.coordinates?.let { savedCoordinates -> getWeather(savedCoordinates) }
                        }.addOnFailureListener {
                            prefs.coordinates?.let { savedCoordinates -> getWeather(savedCoordinates) }
                        }
            }

            // Without permission no weather is fetched, and the tracker keeps whatever weather it
            // had.
            override fun onDenied() {}
        })
    }

    /**
     * Method generate coordinates param for request.
     */
    private fun getWeather(location: Location?) {
        if (location == null) return
        // Latitude 52.1 and longitude 4.3 give "52.1,4.3".
        val coordinates = "${location.latitude},${location.longitude}"
        getWeather(coordinates)
    }

    private fun getWeather(coordinates: Coordinates?) {
        if (coordinates == null) return
        getWeather(coordinates.coordinates())
    }

    /**
     * Method make request to the weather API and after success response save weather to the tracker.
     * @param coordinates - coordinates for request
     */
    private fun getWeather(coordinates: String?) {
        if (coordinates.isNullOrEmpty()) return
        var query = coordinates
        // The day shown (mDate) stands in while no tracker is loaded.
        val date = mItpTracker?.date ?: mDate
        if (date != null) {
            val millis = BaseUtils.getDateFromStringDateResponse(date)?.millis ?: 0L
            // The day is appended in seconds: "52.1,4.3" with 86400000 ms becomes
            // "52.1,4.3,86400". A date that doesn't parse leaves the query undated.
            if (millis > 0) query = query.plus(",${millis / 1000}")
        }
        val disposable = darkSkyApi.getWeatherByDate(context.getString(R.string.dark_sky_api_key), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Forecast>() {
                    // Only onNext is overridden, so failures get BaseObserver's handling and leave
                    // mWeather unchanged.
                    override fun onNext(result: Forecast?) {
                        result?.let {
                            val weather = CommonWeather.fromForecast(result)
                            weather?.userId = mUser?.id
                            // Keeps the tracker's current weather id on the new values.
                            weather?.id = mItpTracker?.weather?.id
                            // Stored even without a tracker, so prepareTracker can attach it
                            // later.
                            mWeather = weather
                            // Setting a property on the tracker doesn't run the mItpTracker
                            // setter, so no new fetch starts.
                            mItpTracker?.weather = WeatherItp.fromCommon(weather)
                        }
                    }
                })
        mDisposable?.add(disposable)
    }

}
