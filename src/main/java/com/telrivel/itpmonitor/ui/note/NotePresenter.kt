/*
 * Keeps the text typed into a note field, attaches it to the current tracker and saves the tracker
 * on the server. initEditObservable copies each trimmed edit into mNoteBody, and onNextClicked
 * builds the note from that text. A tracker with no id is then created, and any other tracker is
 * updated by its id. Both paths share one observer, which stores the server's reply in mItpTracker
 * and asks the view to advance. If no tracker is set, onNextClicked sends nothing.
 */
package com.telrivel.itpmonitor.ui.note

import android.widget.EditText
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Medication
import com.telrivel.common.utils.BaseObserver
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.Note
import com.telrivel.itpmonitor.network.ItpApi
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NotePresenter @Inject constructor(private val api: ItpApi) : BaseRxPresenter<NoteView>() {

    var mItpTracker: ItpTrackers? = null
    var mNote: Note? = null
    /**
     * Latest trimmed text of the edit field; it starts empty, so saving before any edit stores an
     * empty body.
     */
    var mNoteBody: String = ""

    fun initNoteView() {
        view?.initNote(mItpTracker?.note?.body ?: "")
    }

    private fun prepareNote(dto: ItpTrackers?) {
        // Reuses the tracker's note, or builds one tied to the tracker's id and patient id; either
        // way its body is then replaced by the edited text.
        mNote = dto?.note ?: Note(null, dto?.id, dto?.patientId, null, null, null, null)
        mNote?.body = mNoteBody
    }

    fun initEditObservable(editNote: EditText) {
        // textChanges emits the field's current text at once and again after every change, so
        // mNoteBody always follows the field.
        RxTextView.textChanges(editNote)
                .map { it.toString() }
                .map { it.trim() }
                .doOnNext { str -> mNoteBody = str }
                .subscribe()
    }

    fun onNextClicked() {
        prepareNote(mItpTracker)
        mItpTracker?.note = mNote

        // No id means the tracker is not stored yet, so it is created rather than updated.
        if (mItpTracker?.id == null) {
            sendTracker()
        } else {
            view?.showProgress(true)
            val disposable = api.updateItpTrackers(mItpTracker?.id!!, mItpTracker!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(generateTrackerObserver())

            mDisposable?.add(disposable)
        }
    }

    private fun sendTracker() {
        // With no tracker there is nothing to send, and progress is never shown.
        val dto = mItpTracker ?: return

        ifViewAttached {
            it.showProgress(true)
        }

        val disposable = api.sendItpTrackers(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(generateTrackerObserver())
        mDisposable?.add(disposable)
    }

    private fun generateTrackerObserver(): BaseObserver<ItpTrackers> {
        return object : BaseObserver<ItpTrackers>() {
            override fun onNext(dto: ItpTrackers?) {
                view?.showProgress(false)
                dto?.let {
                    // A null reply keeps the tracker as it was sent.
                    mItpTracker = it
                }

                // Move on only once the server has assigned an id and a date
                if (mItpTracker?.id != null && !mItpTracker?.date.isNullOrEmpty()) {
                    val medications = ArrayList<Medication>()
                    // Null entries are dropped before the list goes to the view.
                    mItpTracker?.medications?.filterNotNull()?.let {
                        medications.addAll(it)
                    }
                    view?.showNextScreen(mItpTracker?.id!!, medications, mItpTracker?.date!!)
                }
            }

            /**
             * Every failure is reported as a connection problem.
             */
            override fun onError(error: Throwable) {
                view?.showProgress(false)
                view?.toast(R.string.check_internet_connection)
            }
        }
    }
}
