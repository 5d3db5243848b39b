/*
 * Drives the ITP home screen. It loads today's tracker from ItpApi and caches it in mItpTracker.
 * From that cache it pushes symptoms, greatest mood, a summed function score and a medication
 * summary to a HomeView. Click handlers first call prepareTracker, so a tracker exists even when
 * the load failed or returned nothing; such a tracker is stamped with today's date and the current
 * weather before it is handed to the view. View updates go through ifViewAttached or a HomeView
 * type check.
 */
package com.telrivel.itpmonitor.ui.home

import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.ui.home.HomePresenterCommon
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.toBoolean
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.utils.EVENT_CHANGE_STRESS_LEVEL_FROM_HOME

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class HomePresenter @Inject constructor(
        private val context: Context,
        private val dao: UserDao, private val api: CommonApi,
        private val itpApi: ItpApi, private val darkSkyApi: DarkSkyApi,
        private val locationProvider: FusedLocationProviderClient,
        private val permissionUtils: PermissionRequestUtils,
        private val prefs: SharedPrefersUtils
) :
        HomePresenterCommon(context, dao, api, darkSkyApi, locationProvider, permissionUtils, prefs) {

    /**
     * Captured once when the presenter is created, so every load and new tracker uses that day
     * even if the presenter lives past midnight.
     */
    private val mDate = BaseUtils.getStringDate(DateTime.now().millis)
    /**
     * Null until a load succeeds or prepareTracker builds one; a failed load resets it to null.
     */
    var mItpTracker: ItpTrackers? = null

    fun getSymptoms() {
        mDisposable?.add(itpApi.getItpTrackers(mDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ItpTrackers>() {
                    // A null result clears the cache, leaves the medication summary alone and
                    // shows nothing, because the view block needs a non-null tracker.
                    override fun onNext(result: ItpTrackers?) {
                        super.onNext(result)
                        Timber.d("Result: $result")
                        mItpTracker = result
                        initMedications(mItpTracker?.medications)
                        val mood = GreatestMood().calculateGreatestMood(mItpTracker?.moods)

                        ifViewAttached { view ->
                            mItpTracker.let {
                                if (it != null) {
                                    (view as? HomeView)?.initSymptomsView(it)
                                    (view as? HomeView)?.initMoodView(mood)
                                    (view as? HomeView)?.initAbilityToFunctionsView(calculateFunctions(it))
                                }
                            }
                        }
                    }

                    // Clearing the cache makes the next click build a fresh tracker for today
                    // instead of reusing a stale one.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        mItpTracker = null
                        Timber.d("Not found itp tracker: $error")
                    }
                })
        )
    }


    /**
     * Adds the eleven function ratings with no weighting; e.g. ratings 2, 3 and 1 with the other
     * eight at 0 give 6.
     */
    fun calculateFunctions(itpTrackers: ItpTrackers): Int {
        var counter = 0
        counter += itpTrackers.functionActivityLevel
        counter += itpTrackers.functionDiet
        counter += itpTrackers.functionEnergyLevel
        counter += itpTrackers.functionFamilyLife
        counter += itpTrackers.functionMood
        counter += itpTrackers.functionOutlookOnLife
        counter += itpTrackers.functionOverall
        counter += itpTrackers.functionSexLife
        counter += itpTrackers.functionSocialLife
        counter += itpTrackers.functionWeight
        counter += itpTrackers.functionWorkLife
        return counter
    }

    /**
     * When nothing is cached it creates a tracker for today with the current weather. An existing
     * tracker gets its weather overwritten only when isDefaultPreventive converts to true;
     * otherwise it keeps its stored weather.
     */
    private fun prepareTracker() {
        val weatherItp = WeatherItp.fromCommon(mWeather)
        if (mItpTracker == null)
            mItpTracker = ItpTrackers(date = mDate, weather = weatherItp)
        if (mItpTracker?.isDefaultPreventive.toBoolean())
            mItpTracker?.weather = weatherItp
    }

    /**
     * prepareTracker runs only when the view is a HomeView, so the cache is untouched otherwise.
     */
    fun onStartSymptom() {
        if (view is HomeView) {
            prepareTracker()
            mItpTracker?.let { (view as? HomeView)?.onStartSymptomClicked(it) }
        }
    }

    fun onStartPlatelet() {
        if (view is HomeView) {
            prepareTracker()
            if (mItpTracker != null)
                (view as HomeView?)?.onPlateletClicked(mItpTracker!!)
        }
    }


    /**
     * Overrides the shared stress hook to log this app's analytics event with no parameters.
     */
    override fun sendStressEvent() {
        ItpApplication.getAnalytics().logEvent(EVENT_CHANGE_STRESS_LEVEL_FROM_HOME, null)
    }

    fun onAbilityToFunctionsClicked() {
        ifViewAttached {
            if (it is HomeView) {
                prepareTracker()
                mItpTracker?.let { tracker -> it.onAbilityToFunctionClicked(tracker) }
            }
        }
    }

    fun onMoodClicked() {
        ifViewAttached {
            if (it is HomeView) {
                prepareTracker()
                mItpTracker?.let { tracker -> it.onMoodsClicked(tracker) }
            }
        }
    }

    /**
     * Unlike the other handlers, this one prepares the tracker even with no view attached. A
     * tracker without medications, or no tracker at all, is reported as a new medication list. The
     * date then falls back to today in response format, and the id falls back to 0.
     */
    fun onMedicationsClick() {
        prepareTracker()
        val isCreateMedications = mItpTracker?.medications?.isEmpty() ?: true
        val date = mItpTracker?.date ?: BaseUtils.getStringDateResponse(DateTime.now())
        ifViewAttached {
            if (it is HomeView) {
                val trackerId = mItpTracker?.id ?: 0
                // Null entries are dropped and the rest copied into a fresh ArrayList for the
                // view.
                it.updateMedications(trackerId, ArrayList(mItpTracker?.medications?.filterNotNull()
                        ?: ArrayList()), date, isCreateMedications, mItpTracker?.weather)
            }
        }
    }

    /**
     * Null or empty lists leave the current medication view unchanged.
     */
    fun initMedications(treatments: List<Medication>?) {
        if (!treatments.isNullOrEmpty())
            formatMedications(treatments)
    }

    fun onClickUpdateTracker() {
        ifViewAttached {
            prepareTracker()
            if (mItpTracker != null)
                if (it is HomeView)
                    it.onPlateletClicked(mItpTracker!!)
        }
    }

    /**
     * The title comes from completeMedications' output, with null becoming empty. The count sums
     * only entries with preventive 0 and a positive count; e.g. non-preventive counts 2 and 3 plus
     * a preventive 5 give 5.
     */
    private fun formatMedications(medications: List<Medication>) {
        val newMedications = completeMedications(medications)
        val title = BaseUtils.formatMedications(newMedications) ?: ""

        var count = 0
        for (medication in newMedications) {
            val preventive = medication.preventive
            if (preventive == 0) {
                if ((medication.count ?: 0) > 0)
                    count += medication.count ?: 0
            }
        }

        // The cast throws if the attached view is not a HomeView.
        ifViewAttached {
            (it as HomeView).initMedicationsView(title, count)
        }
    }
}
