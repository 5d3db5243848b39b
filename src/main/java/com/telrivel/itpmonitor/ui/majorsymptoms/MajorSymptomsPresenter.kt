/*
 * Collects one daily record of bleeding symptoms, adds weather for its date and saves it to the
 * server before moving on. initItp takes the tracker passed in, or builds a new one for the
 * current date. It then shows the tracker and starts a weather lookup if none is attached.
 * initObservable writes each checkbox change straight into the shared mItpTracker. onNextClicked
 * sends the tracker as a new record or as an update, depending on whether it has an id. Network
 * subscriptions are added to mDisposable, and results are delivered on the main thread.
 */
package com.telrivel.itpmonitor.ui.majorsymptoms

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.widget.CheckBox
import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.Coordinates
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.entity.weather.Forecast
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.toInt
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp
import com.telrivel.itpmonitor.network.ItpApi
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import timber.log.Timber
import javax.inject.Inject

class MajorSymptomsPresenter @Inject constructor(
        private val api: ItpApi,
        private val darkSkyApi: DarkSkyApi,
        private val userDao: UserDao,
        private val permissionUtils: PermissionRequestUtils,
        internal val locationProvider: FusedLocationProviderClient,
        internal val prefs: SharedPrefersUtils,
        private val context: Context
) :
        BaseRxPresenter<MajorSymptomsView>() {
  private var mUser: UserProfile? = userDao.currentUser
  private var mUserId: Long? = mUser?.id
  /**
   * Every non-null tracker assigned here gets isDefaultPreventive reset to 0, including trackers
   * passed to initItp and server results.
   */
  private var mItpTracker: ItpTrackers? = null
    set(value) {
      field = value
      value?.isDefaultPreventive = 0
    }
  /**
   * Starts at the presenter's creation time. It decides the date of a newly created tracker and
   * the screen title.
   */
  private var mDateFrom: DateTime = DateTime.now()

  fun initMenstruationView() {
    // The flag is true only when the user's gender field is exactly the string "2". A missing user
    // gives false.
    val canHaveMenstruation = mUser?.gender == "2"
    view?.initMenstruationView(canHaveMenstruation)
  }

  fun initItp(itpTrackers: ItpTrackers?) {
    if (itpTrackers == null) {
      createItpTracker()
    } else {
      mItpTracker = itpTrackers
      mDateFrom = BaseUtils.getDateFromUserField(mItpTracker?.date) ?: DateTime.now()
      // A tracker with a null or empty date keeps the fallback time and gets it written back as a
      // string. Later weather and save calls then always see a date.
      if (mItpTracker?.date.isNullOrEmpty()) {
        mDateFrom = BaseUtils.getDateFromUserField(itpTrackers.date) ?: DateTime.now()
        mItpTracker?.date = BaseUtils.getStringDate(mDateFrom.millis)
      }
    }
    view?.setDateTitle(BaseUtils.getHomeTitleFromDate(mDateFrom))
    mItpTracker?.let { view?.initSymptomsView(it) }
    // A tracker that already has weather keeps it. Only a tracker without weather triggers a
    // location and forecast lookup.
    if (mItpTracker?.weather == null) {
      getWeather()
    }
  }

  private fun createItpTracker() {
    val date = BaseUtils.getStringDate(mDateFrom.millis)
    // The new tracker has no id, so the next onNextClicked posts it as a new record.
    mItpTracker = ItpTrackers(patientId = mUserId, date = date)
  }

  /**
   * RxBinding's checkedChanges emits the box's current state as soon as it is subscribed. Calling
   * this after initSymptomsView therefore copies the displayed states into the tracker at once.
   * Writes made while mItpTracker is null are dropped by the safe calls.
   */
  fun initObservable(checkBruises: CheckBox, checkDots: CheckBox, checkNosebleed: CheckBox, checkGums: CheckBox, checkBloodUrine: CheckBox, checkWounds: CheckBox, checkMenstrual: CheckBox, checkLumps: CheckBox) {
    RxCompoundButton.checkedChanges(checkBruises).doOnNext {
      mItpTracker?.symptomBruises = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkDots).doOnNext {
      mItpTracker?.symptomPurpleDots = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkNosebleed).doOnNext {
      mItpTracker?.symptomNosebleed = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkGums).doOnNext {
      mItpTracker?.symptomGums = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkBloodUrine).doOnNext {
      mItpTracker?.symptomUrine = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkWounds).doOnNext {
      mItpTracker?.symptomWounds = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkMenstrual).doOnNext {
      // One checkbox drives both the symptom flag and the menstruation flag.
      mItpTracker?.symptomMenstruation = it.toInt()
      mItpTracker?.menstruation = it.toInt()
    }.subscribe()
    RxCompoundButton.checkedChanges(checkLumps).doOnNext {
      mItpTracker?.symptomLumps = it.toInt()
    }.subscribe()
  }

  private fun getSymptoms(measurementDate: String?) {
    view?.showProgress(true)
    val dateStr: String
    if (measurementDate != null) {
      // measurementDate must parse. The non-null assertion throws if BaseUtils returns null.
      mDateFrom = BaseUtils.getDateFromStringDateResponse(measurementDate)!!
      dateStr = measurementDate
    } else {
      dateStr = BaseUtils.getStringDate(mDateFrom.millis)
    }

    val disposable = api.getItpTrackers(dateStr)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<ItpTrackers?>() {
          override fun onNext(result: ItpTrackers?) {
            view?.showProgress(false)
            Timber.d("Result: $result")

            // The server result replaces the local tracker. A null result leaves the screen
            // unchanged but clears mItpTracker.
            mItpTracker = result
            result?.let { view?.initSymptomsView(it) }
          }

          override fun onError(error: Throwable) {
            super.onError(error)
            view?.showProgress(false)
          }
        })
    mDisposable?.add(disposable)
  }

  fun onNextClicked() {
    if (mItpTracker == null) {
      createItpTracker()
    }
    // A null id means the record has not been saved yet. A tracker with an id is sent through the
    // update path.
    if (mItpTracker?.id == null) {
      postSymptoms(mItpTracker!!)
    } else {
      updateSymptoms(mItpTracker!!)
    }
  }

  private fun postSymptoms(tracker: ItpTrackers) {
    view?.showProgress(true)
    val disposable = api.sendItpTrackers(tracker)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<ItpTrackers?>() {
          override fun onNext(response: ItpTrackers?) {
            // Only the id is copied onto the local tracker, so local edits are kept. A second
            // click then goes through updateSymptoms.
            mItpTracker?.id = response?.id
            view?.showProgress(false)
            if (mItpTracker != null) {
              view?.nextScreen(mItpTracker!!)
            }
          }

          // Unlike getSymptoms, this handler does not call super.onError, so only the toast
          // reports the failure.
          override fun onError(error: Throwable) {
            view?.showProgress(false)
            view?.toast(R.string.check_internet_connection)
          }
        })
    mDisposable?.add(disposable)
  }

  private fun updateSymptoms(itpTracker: ItpTrackers) {
    // Without an id there is nothing to update, so no progress spinner or request starts.
    val id = itpTracker.id ?: return
    view?.showProgress(true)
    val disposable = api.updateItpTrackers(id = id, request = itpTracker)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<ItpTrackers?>() {
          override fun onNext(response: ItpTrackers?) {
            view?.showProgress(false)
            if (mItpTracker != null) {
              view?.nextScreen(mItpTracker!!)
            }
          }

          override fun onError(error: Throwable) {
            view?.showProgress(false)
            view?.toast(R.string.check_internet_connection)
          }
        })
    mDisposable?.add(disposable)
  }

  private fun getWeather() {
    val callback = object : PermissionRequestUtils.OnPermissionsGranted {
      // If permission is denied, the tracker stays without weather and can still be saved.
      override fun onDenied() {
      }

      @SuppressLint("MissingPermission")
      override fun onGranted() {
        // lastLocation can be null when the device has no recent fix. A fresh location is also
        // cached in prefs for later fallbacks.
        locationProvider.lastLocation.addOnSuccessListener { location ->
          if (location != null) {
            prefs.setCoordinates(location)
            getWeather(location)
          } else {
            val coordinates = prefs.getCoordinates()
            if (coordinates != null) {
              getWeather(coordinates)
            }
          }
        }
            .addOnFailureListener {
              // A failed location query falls back to the last saved coordinates, the same as a
              // null location.
              val coordinates = prefs.getCoordinates()
              if (coordinates != null) {
                getWeather(coordinates)
              }
            }
      }
    }
    permissionUtils.locationPermissionsGranted(callback)
  }

  private fun getWeather(location: Location?) {
    if (location == null) return
    // Builds "latitude,longitude", for example a location at 52.1 and 4.3 gives "52.1,4.3".
    getWeather(location.latitude.toString() + "," + location.longitude)
  }

  private fun getWeather(coordinates: Coordinates?) {
    if (coordinates == null) return
    getWeather(coordinates.coordinates())
  }

  private fun getWeather(coordinates: String?) {
    // Coordinates may gain a third part here. For example, a parsed date of 1234567 ms is appended
    // as ",1234".
    if (coordinates.isNullOrEmpty()) return
    var coords: String = coordinates
    if (mItpTracker?.date != null) {
      val date = BaseUtils.getDateFromStringDateResponse(mItpTracker?.date)
      val millis = date?.millis ?: 0L
      // A date that fails to parse, or is not after the epoch, is sent without a time part.
      if (millis > 0L) {
        // The tracker's date is sent as a UNIX time in seconds
        coords += "," + ((date?.millis ?: 0L) / 1000).toString()
      }
    }
    // The API key is read from string resources and passed with every request.
    val disposable = darkSkyApi.getWeatherByDate(context.getString(R.string.dark_sky_api_key), coords)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<Forecast?>() {
          override fun onNext(forecast: Forecast?) {
            if (forecast != null) {
              val weather = CommonWeather.fromForecast(forecast)
              weather?.userId = mUserId
              // Carries over the id of any weather already on the tracker, so an update refers to
              // the same weather entry.
              weather?.id = mItpTracker?.weather?.id
              mItpTracker?.weather = WeatherItp.fromCommon(weather)

              // Logs the pressure at each conversion step to trace it from forecast to common to
              // ITP weather.
              Timber.d("Forecast pressure: ${forecast.currentlyWeather.pressure}\nCommon weather pressure: ${weather?.pressure}\nItp weather pressure: ${mItpTracker?.weather?.pressure}")
            }
          }
        })
    mDisposable?.add(disposable)
  }
}
