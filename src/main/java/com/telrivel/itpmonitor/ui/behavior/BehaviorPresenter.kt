/*
 * Holds the state of one behaviour-tracking screen. Slider and switch changes are written straight
 * into the current ItpTrackers object, and a photo upload keeps the returned file for later.
 * Nothing reaches the server until updateSymptoms, which copies the pending image onto the tracker
 * and then creates the tracker when it has no id, or updates it otherwise. A shared observer swaps
 * in the server's tracker and moves the view on, so later saves use whatever id that response
 * carries.
 */
package com.telrivel.itpmonitor.ui.behavior

import android.widget.SeekBar

import androidx.appcompat.widget.SwitchCompat

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.toInt
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.network.ItpApi
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxSeekBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

class BehaviorPresenter @Inject constructor(
        private val itpApi: ItpApi,
        private val commonApi: CommonApi,
        private val permissionUtils: PermissionRequestUtils,
        private val userDao: UserDao) : BaseRxPresenter<BehaviorView>() {

    /**
     * Pending photo. It is set by an upload or a delete, but reaches the tracker only when
     * updateSymptoms copies it over, so a photo change without a save is lost.
     */
    private var image: com.telrivel.common.model.File? = null
    /**
     * Read once at construction, so profile changes made later are not seen by
     * initMenstruationView.
     */
    private val mUser: UserProfile?
    var mItpTracker: ItpTrackers? = null
    /**
     * Set on delete and cleared on a successful upload.
     */
    private var isImageRemoved: Boolean = false

    init {
        mUser = userDao.getCurrentUser()
    }

    fun initMenstruationView() {
        // gender code "2" stands for female
        val isFemale = mUser?.gender == "2"

        view?.initMenstruationView(isFemale)
    }

    fun initObservable(seekFatigue: SeekBar,
                       seekMissedWork: SeekBar,
                       seekExercise: SeekBar,
                       seekLoseSleep: SeekBar,
                       seekHideSkin: SeekBar,
                       switchMenstruation: SwitchCompat) {
        // Each slider writes its progress directly into the matching tracker field. Values are
        // only held in memory until updateSymptoms sends the whole object.
        RxSeekBar.userChanges(seekFatigue)
                .doOnNext { progress ->
                    mItpTracker?.behaviorFatigue = progress
                }
                .subscribe()

        RxSeekBar.userChanges(seekMissedWork)
                .doOnNext { progress ->
                    mItpTracker?.behaviorMissedWork = progress
                }
                .subscribe()

        RxSeekBar.userChanges(seekExercise)
                .doOnNext { progress ->
                    mItpTracker?.behaviorAvoidExercise = progress
                }
                .subscribe()

        RxSeekBar.userChanges(seekLoseSleep)
                .doOnNext { progress ->
                    mItpTracker?.behaviorLoseSleep = progress
                }
                .subscribe()

        RxSeekBar.userChanges(seekHideSkin)
                .doOnNext { progress ->
                    mItpTracker?.behaviorHideSkin = progress
                }
                .subscribe()

        // Both menstruation fields always receive the same isChecked.toInt() value from the switch.
        RxCompoundButton.checkedChanges(switchMenstruation)
                .doOnNext { isChecked ->
                    mItpTracker?.symptomMenstruation = isChecked.toInt()

                    // checkedChanges also emits the switch's current state when it is subscribed,
                    // so calling this overwrites both fields with that state as soon as a tracker
                    // is present.
                    mItpTracker?.menstruation = isChecked.toInt()
                }
                .subscribe()
    }

    fun initSymptomView() {
        // Without a tracker the symptom views are left as the layout set them.
        if (mItpTracker != null)
            view?.initSymptomsView(mItpTracker!!)
    }

    fun onChangePhotoClicked() {
        // A null provider path from the view means no photo dialog is shown at all.
        if (view?.getFileProviderPath() != null) {
            permissionUtils.showPhotoDialog(view?.getFileProviderPath()!!)
        }
    }

    fun onDeletePhotoClicked() {
        // An empty File rather than null stands for the removed photo. updateSymptoms then sends
        // this empty object in place of the old image.
        image = com.telrivel.common.model.File()
        isImageRemoved = true

        // The empty path tells the view to clear its picture.
        view?.updateImage("")
    }

    fun openNotes() {
        val tracker = mItpTracker
        if (tracker != null) {
            ifViewAttached { it.openNote(tracker) }
        }
    }

    fun initNote() {
        val tracker = mItpTracker
        if (tracker != null) {
            val note = tracker.note
            // Null or empty note bodies are skipped, so the view only ever receives text to show.
            if (note != null && note.body != null && note.body!!.isNotEmpty()) {
                ifViewAttached { it.initNote(note.body!!) }
            }
        }
    }

    fun updateSymptoms() {
        this.mItpTracker?.image = image

        // This branch is also taken when mItpTracker itself is null. createTracker then does
        // nothing and no progress is shown.
        if (mItpTracker?.id == null) {
            createTracker()
            return
        }

        view?.showProgress(true)

        val disposable = itpApi.updateItpTrackers(
                mItpTracker!!.id!!, mItpTracker!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(generateTrackerObserver())

        // When the base class has no composite, the request still runs but is not tracked for
        // disposal.
        if (mDisposable != null)
            mDisposable!!.add(disposable)
    }

    private fun createTracker() {
        if (mItpTracker != null) {
            ifViewAttached { it.showProgress(true) }

            val disposable = itpApi.sendItpTrackers(mItpTracker!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(generateTrackerObserver())

            if (mDisposable != null)
                mDisposable!!.add(disposable)
        }
    }

    private fun generateTrackerObserver(): BaseObserver<ItpTrackers> {
        return object : BaseObserver<ItpTrackers>() {
            override fun onNext(itpTrackerResponse: ItpTrackers?) {
                if (itpTrackerResponse != null) {
                    // The server copy replaces the local tracker. After a create, the next save
                    // therefore takes the update path if the response has an id.
                    mItpTracker = itpTrackerResponse

                    val medications = arrayListOf<Medication>()
                    if (mItpTracker?.medications != null) {
                        medications.addAll(mItpTracker?.medications!!.filterNotNull())
                    }
                }
                // Progress is hidden and the next screen opened whether or not the response
                // carries medications.
                ifViewAttached { view ->
                    view.showProgress(false)
                    view.nextScreen()
                }
            }

            override fun onError(e: Throwable) {
                // The view stays on this screen, so the user can retry the save.
                view?.showProgress(false)
                view?.toast(R.string.check_internet_connection)
            }
        }
    }

    fun uploadUserPhoto(imagePath: String?) {
        Timber.d("File path: $imagePath")
        // Null and empty paths are rejected before any progress is shown.
        if (imagePath == null || imagePath.isEmpty()) {
            view?.toast(R.string.photo_not_loaded)
            return
        }
        view?.showProgress(true)

        val file = BaseUtils.scaleFile(imagePath, 1000)
        // Nothing is uploaded when scaleFile returns null; the progress is hidden and the user told.
        if (file != null) {
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

            // The file is sent under the form field "avatar", with a separate plain form part as
            // the description.
            val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
            val descriptionBody = RequestBody.create(MultipartBody.FORM, "personalize photo")

            // Only the first returned file is used. An empty files list throws inside map, which
            // RxJava delivers to onError.
            val disposable = commonApi.uploadPhoto(descriptionBody, body)
                    .map { photoUploadResponse -> photoUploadResponse.files[0] }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<com.telrivel.common.model.File>() {
                        override fun onNext(fileResponse: com.telrivel.common.model.File) {
                            view?.showProgress(false)

                            // A successful upload undoes an earlier delete.
                            isImageRemoved = false
                            image = fileResponse

                            // The file is kept even without a url. Only the preview update is
                            // skipped.
                            if (fileResponse.url != null)
                                view?.updateImage(fileResponse.url!!)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view?.toast(R.string.photo_not_loaded)
                            view?.showProgress(false)
                        }
                    })

            if (mDisposable != null)
                mDisposable!!.add(disposable)
        } else {
            view?.showProgress(false)
            view?.toast(R.string.photo_not_loaded)
        }
    }
}
