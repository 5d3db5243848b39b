/*
 * Keeps one ItpTrackers record in memory, copies each user move on eleven seek bars into its
 * matching function field, and saves the record through ItpApi. mItpTracker must be assigned
 * before any of this has an effect. updateSymptoms chooses between a post and an update, runs the
 * request on an io thread and, on success, passes the tracker to the view's nextScreen.
 */
package com.telrivel.itpmonitor.ui.abilitytofunctions

import android.widget.SeekBar
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.utils.BaseObserver
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.network.ItpApi
import com.jakewharton.rxbinding2.widget.RxSeekBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AbilityToFunctionsPresenter @Inject constructor(
        private val api: ItpApi
): BaseRxPresenter<AbilityToFunctionsView>() {

  /**
   * Shared by the seek bar handlers and the save path; while it is null, seek bar changes are
   * dropped and updateSymptoms does nothing.
   */
  var mItpTracker: ItpTrackers? = null

  /**
   * Each bar is tied to one tracker field by argument position, so swapping two arguments would
   * store values under the wrong field without any error.
   */
  fun initObservable(seekEnergyLevel: SeekBar, seekMood: SeekBar, seekOutlookOnLife: SeekBar,
                     seekDiet: SeekBar, seekWeight: SeekBar,
                     seekActivityLevel: SeekBar, seekWorkLife: SeekBar,
                     seekFamilyLife: SeekBar, seekSocialLife: SeekBar, seekSexLife: SeekBar,
                     seekOverall: SeekBar) {

    // The value goes into whatever mItpTracker holds when the event fires, so assigning a new
    // tracker redirects later changes to it.
    RxSeekBar.userChanges(seekEnergyLevel).doOnNext { mItpTracker?.functionEnergyLevel = it }.subscribe()
    RxSeekBar.userChanges(seekMood).doOnNext { mItpTracker?.functionMood = it }.subscribe()
    RxSeekBar.userChanges(seekOutlookOnLife).doOnNext { mItpTracker?.functionOutlookOnLife = it }.subscribe()
    RxSeekBar.userChanges(seekDiet).doOnNext { mItpTracker?.functionDiet = it }.subscribe()
    RxSeekBar.userChanges(seekWeight).doOnNext { mItpTracker?.functionWeight = it }.subscribe()
    RxSeekBar.userChanges(seekActivityLevel).doOnNext { mItpTracker?.functionActivityLevel = it }.subscribe()
    RxSeekBar.userChanges(seekWorkLife).doOnNext { mItpTracker?.functionWorkLife = it }.subscribe()
    RxSeekBar.userChanges(seekFamilyLife).doOnNext { mItpTracker?.functionFamilyLife = it }.subscribe()
    RxSeekBar.userChanges(seekSocialLife).doOnNext { mItpTracker?.functionSocialLife = it }.subscribe()
    RxSeekBar.userChanges(seekSexLife).doOnNext { mItpTracker?.functionSexLife = it }.subscribe()
    RxSeekBar.userChanges(seekOverall).doOnNext { mItpTracker?.functionOverall = it }.subscribe()
  }

  fun initSymptomView() {
    if(mItpTracker != null) {
      view?.initSymptomsView(mItpTracker!!)
    }
  }

  fun updateSymptoms() {

    mItpTracker?.run {
      // An id of null or 0 marks a tracker the server has not stored yet: id 0 goes to
      // sendItpTrackers, while id 42 goes to updateItpTrackers(42, tracker).
      if (id == null || id == 0L) {
        sendTracker(createPostTrackerObservable(this))
      } else {
        sendTracker(createUpdateTrackerObservable(this))
      }
    }
  }


  private fun sendTracker(observable: Observable<ItpTrackers>) {
    ifViewAttached { it.showProgress(true) }
    val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ItpTrackers>() {

              override fun onNext(result: ItpTrackers) {
                super.onNext(result)
                // The server id is copied back, so the next step updates this tracker instead of
                // posting a second one.
                mItpTracker?.id = result.id ?: mItpTracker?.id
                // nextScreen receives mItpTracker rather than result, so the server reply
                // contributes only its id.
                ifViewAttached {
                  it.showProgress(false)
                  it.nextScreen(mItpTracker!!)
                }
              }

              // The tracker keeps its values and id, so calling updateSymptoms again repeats the
              // same post or update.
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

  private fun createPostTrackerObservable(tracker: ItpTrackers): Observable<ItpTrackers> {
    return api.sendItpTrackers(tracker)
  }

  private fun createUpdateTrackerObservable(tracker: ItpTrackers): Observable<ItpTrackers> {
    // Only reached with an id that is neither null nor 0, so the !! holds.
    return api.updateItpTrackers(tracker.id!!, tracker)
  }
}
