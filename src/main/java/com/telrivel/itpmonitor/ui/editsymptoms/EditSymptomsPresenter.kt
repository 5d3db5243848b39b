/*
 * Drives the edit screen of one ITP tracker kept in mItpTracker, which must be set before the init
 * or click methods can do their work. Sub-screens and dialogs write their results straight into
 * that tracker and refresh the view, and showTracker redraws the title, values, mood and stress in
 * one place. Network calls run on the io scheduler and report back on the main thread. Reload,
 * date change and delete are added to mDisposable, while the save in updateSymptomsQuietly is not.
 * A tracker whose id is null or 0 counts as unsaved, which decides between creating and updating
 * it, a date change made only locally, and a delete that just leaves the screen.
 */
package com.telrivel.itpmonitor.ui.editsymptoms

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.toInt
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.network.ItpApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.Response
import javax.inject.Inject

/**
 * Presenter of the edit screen of one tracker.
 */
class EditSymptomsPresenter @Inject constructor(
    private val context: Context,
    private val dao: UserDao,
    private val itpApi: ItpApi,
    private val commonApi: CommonApi,
    private val darkSkyApi: DarkSkyApi,
    private val locationProvider: FusedLocationProviderClient,
    private val dialogManager: DialogManager,
    private val permissionUtils: PermissionRequestUtils,
    private val prefs: SharedPrefersUtils
) : BaseRxPresenter<EditSymptomsView>() {

    /**
     * Methods that need the tracker skip their work while it is null, except onEditPlateletClicked
     * and updatePlatelet, which still update the view, and deleteSymptoms, which just leaves the
     * screen.
     */
    var mItpTracker: ItpTrackers? = null

    fun initMenstruationView() {
        // The gender is compared with the string "2"; any other value, or no current user, hides
        // the menstruation controls.
        view?.setMenstruationVisibility(dao.currentUser?.gender == "2")
    }

    fun initSymptomsView() {
        mItpTracker?.let { showTracker(it) }
    }

    /** Reloads the tracker of the same day from the server. */
    fun getSymptoms() {
        // Without a date there is nothing to ask the server for, so the reload is skipped.
        val date = mItpTracker?.date ?: return
        val disposable = itpApi.getItpTrackers(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ItpTrackers?>() {
                override fun onNext(result: ItpTrackers?) {
                    // A null reply keeps the tracker already on screen instead of clearing it.
                    if (result != null) {
                        // The server copy replaces the local object, so edits that were not yet
                        // saved are dropped.
                        mItpTracker = result
                        showTracker(result)
                    }
                }
            })
        mDisposable?.add(disposable)
    }

    private fun showTracker(tracker: ItpTrackers) {
        view?.setTitle(BaseUtils.getHomeTitleFromDate(tracker.date))
        view?.updateItpView(tracker)
        view?.initMoodView(GreatestMood().calculateGreatestMood(tracker.moods))
        // A missing daily stress or average shows as stress level 0.
        view?.updateStressView(tracker.dailyStress?.avgStress?.toInt() ?: 0)
    }

    fun onEditMedicationsClicked() {
        mItpTracker?.let {
            // The id falls back to 0 and the date to an empty string. The medication list is
            // copied into a new ArrayList, so the next screen gets its own list object. The flag
            // is true when no medications are recorded yet.
            view?.editMedications(it.id ?: 0L, ArrayList(it.medications ?: emptyList()), it.date ?: "",
                it.medications.isNullOrEmpty(), it.weather)
        }
    }

    fun onEditSymptomsClicked() {
        mItpTracker?.let { view?.editSymptoms(it) }
    }

    fun onEditFunctionsClicked() {
        mItpTracker?.let { view?.editFunctions(it) }
    }

    fun onEditBehaviorClicked() {
        mItpTracker?.let { view?.editBehavior(it) }
    }

    fun onEditNoteClicked() {
        mItpTracker?.let { view?.editNotes(it) }
    }

    fun onEditPlateletClicked() {
        // With no tracker, the dialog opens at 0.
        view?.showPlateletDialog(mItpTracker?.plateletCount ?: 0L)
    }

    fun onMoodClick() {
        mItpTracker?.let { view?.onMoodClicked(it) }
    }

    /** The stress level is set on the mood screen, beside the moods. */
    fun onStressClick() = onMoodClick()

    /** Lets the user pick another day for the tracker, then moves it there. */
    fun onEditTimeClicked() {
        val tracker = mItpTracker ?: return
        // The picker opens at the tracker's date, or at the current time when converting that date
        // gives null.
        dialogManager.showDatePickerDialog(BaseUtils.getDateFromUserField(tracker.date) ?: DateTime.now()) { changeDate(it) }
    }

    /**
     * A saved tracker is moved on the server; the server may refuse (e.g. the day already has a
     * tracker), then the old date stays. An unsaved one takes the date and is saved by update.
     */
    private fun changeDate(date: DateTime) {
        val tracker = mItpTracker ?: return
        val oldDate = tracker.date
        // The new date is written before the request so that the request body carries it, and
        // oldDate keeps the previous value for rollback.
        tracker.date = BaseUtils.getStringDate(date.millis)
        val id = tracker.id
        // Id null or 0 means the tracker was never saved, so only the local copy changes, and the
        // next updateSymptomsQuietly sends it with the new date.
        if (id == null || id == 0L) {
            showTracker(tracker)
            return
        }
        view?.showProgress(true)
        val disposable = itpApi.updateItpTrackersDate(id, tracker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<ItpTrackers>>() {
                override fun onNext(result: Response<ItpTrackers>) {
                    view?.showProgress(false)
                    // A reply with a status outside 200–299 restores the old date. In both cases
                    // the view is redrawn, so it shows the date that actually applies.
                    if (!result.isSuccessful) {
                        tracker.date = oldDate
                        view?.toast(R.string.something_wrong)
                    }
                    showTracker(tracker)
                }

                override fun onError(error: Throwable) {
                    // On a network error the date is rolled back without a redraw; none is needed,
                    // because the screen was never redrawn with the new date.
                    tracker.date = oldDate
                    view?.showProgress(false)
                    view?.toast(R.string.check_internet_connection)
                }
            })
        mDisposable?.add(disposable)
    }

    fun updatePlatelet(platelet: Long) {
        // Only the local tracker and the view change here; the count reaches the server with the
        // next save.
        mItpTracker?.plateletCount = platelet
        view?.updatePlateletView(platelet)
    }

    fun updateMedications(medications: ArrayList<Medication>) {
        mItpTracker?.let {
            it.medications = medications
            view?.updateMedicationsView(it)
        }
    }

    fun onChangeMenstruation(isChecked: Boolean) {
        mItpTracker?.let {
            // The check state is stored as an Int through the toInt extension, then the whole
            // tracker view is redrawn.
            it.symptomMenstruation = isChecked.toInt()
            view?.updateItpView(it)
        }
    }

    /**
     * Null medications are formatted as an empty list, and a null result becomes an empty string.
     */
    fun formatMedications(itp: ItpTrackers): String = BaseUtils.formatMedications(itp.medications ?: emptyList()) ?: ""

    /**
     * Saves the tracker (PUT when it has an id, else POST) without leaving the screen. The request
     * is not tied to mDisposable: the screen usually closes right after, and the save must finish.
     */
    fun updateSymptomsQuietly(showProgress: Boolean) {
        val tracker = mItpTracker ?: return
        val id = tracker.id
        // Example: id null or 0 calls sendItpTrackers(tracker); id 42 calls updateItpTrackers(42,
        // tracker).
        val request = if (id == null || id == 0L) itpApi.sendItpTrackers(tracker) else itpApi.updateItpTrackers(id, tracker)
        // The same flag gates both starting and stopping the spinner, so a save without progress
        // never hides a spinner that something else started.
        if (showProgress) view?.showProgress(true)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ItpTrackers?>() {
                override fun onNext(result: ItpTrackers?) {
                    if (showProgress) view?.showProgress(false)
                    // The id from the reply is written back, so a later save of the same object
                    // updates it instead of creating a second tracker. A reply without an id
                    // leaves the old one.
                    result?.id?.let { tracker.id = it }
                }

                override fun onError(error: Throwable) {
                    if (showProgress) view?.showProgress(false)
                    view?.toast(R.string.check_internet_connection)
                }
            })
    }

    /** Deletes the tracker on the server and leaves the screen; an unsaved one is just left. */
    fun deleteSymptoms() {
        // A null tracker also gives a null id, so the screen is simply left.
        val id = mItpTracker?.id
        if (id == null || id == 0L) {
            view?.returnToPreviousScreen()
            return
        }
        view?.showProgress(true)
        val disposable = itpApi.deleteItpTrackers(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<Void>>() {
                override fun onNext(result: Response<Void>) {
                    view?.showProgress(false)
                    // After a refused delete the screen stays open, with the tracker still loaded,
                    // so the user can try again.
                    if (result.isSuccessful) view?.returnToPreviousScreen() else view?.toast(R.string.something_wrong)
                }

                override fun onError(error: Throwable) {
                    view?.showProgress(false)
                    view?.toast(R.string.check_internet_connection)
                }
            })
        mDisposable?.add(disposable)
    }
}
