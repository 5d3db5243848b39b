/*
 * Saves the mood screen's result as an ITP tracker through ItpApi, building on state held by the
 * shared mood presenter: mTracker, mTempMood, mStress and mDisposable. When done is pressed, an
 * existing tracker gets the picked moods and stress and is then either updated or posted. If there
 * is no tracker yet, a fresh one dated now is posted instead. Each request runs on the io
 * scheduler and delivers its result on the main thread. The view's progress indicator is toggled
 * around the request, and the view moves on after success or shows a check-connection toast on
 * error.
 */
package com.telrivel.itpmonitor.ui.mood

import android.annotation.SuppressLint
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.mood.MoodPresenterCommon
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.network.ItpApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import javax.inject.Inject

class MoodPresenter @Inject constructor(
    commonApi: CommonApi,
    val itpApi: ItpApi,
    prefs: SharedPrefersUtils,
    dialogManager: DialogManager
) :
        MoodPresenterCommon(commonApi, prefs, dialogManager) {

    override fun onDoneClicked() {
        // A stress level picked on the screen goes on the tracker with the moods.
        mStress?.let { (mTracker as? ItpTrackers)?.dailyStress = it }
        if (mTracker != null) {
            val tracker = mTracker as ItpTrackers
            // An existing tracker with a non-zero id is updated, otherwise it is posted as new
            if (tracker.id != null && tracker.id != 0L) {
                tracker.moods = mTempMood
                sendTracker(createUpdateTrackerObservable(tracker))
            } else {

                // Only trackers being posted as new get today's date, and only when they lack one;
                // updated trackers keep their date.
                if (tracker.date.isNullOrEmpty()) {
                    tracker.date = BaseUtils.getStringDate(DateTime.now().millis)
                }
                tracker.moods = mTempMood
                sendTracker(createPostTrackerObservable(tracker))
            }
        } else {
            // With no tracker at all, one is built from the temporary moods and stress.
            sendTracker(createPostTrackerObservable(createTracker()))
        }
    }

    private fun createTracker(): ItpTrackers {
        var tracker = ItpTrackers()
        tracker.moods = mTempMood
        tracker.dailyStress = mStress
        tracker.date = BaseUtils.getStringDate(DateTime.now().millis)
        tracker.isDefaultPreventive = 0
        return tracker
    }

    @SuppressLint("CheckResult")
    private fun sendTracker(observable: Observable<ItpTrackers>) {
        // Progress is shown before subscribing; ifViewAttached skips the call when no view is
        // attached.
        ifViewAttached { view ->
            view.showProgress(true)
        }

        val disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : BaseObserver<ItpTrackers>() {

            override fun onNext(result: ItpTrackers) {
                super.onNext(result)
                ifViewAttached { view ->
                    view.showProgress(false)
                    view.changeScreen()
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                ifViewAttached { view ->
                    view.showProgress(false)
                    view.toast(R.string.check_internet_connection)
                }
            }

        })
        // Adding the request to mDisposable ties its lifetime to that composite; if mDisposable is
        // null, the subscription is not tracked.
        mDisposable?.add(disposable)
    }

    private fun createPostTrackerObservable(tracker: ItpTrackers): Observable<ItpTrackers> {
        return itpApi.sendItpTrackers(tracker)
    }

    private fun createUpdateTrackerObservable(tracker: ItpTrackers): Observable<ItpTrackers> {
        // Callers must pass a tracker that has an id; onDoneClicked calls this only after its
        // non-null, non-zero check.
        return itpApi.updateItpTrackers(tracker.id!!, tracker)
    }

}
