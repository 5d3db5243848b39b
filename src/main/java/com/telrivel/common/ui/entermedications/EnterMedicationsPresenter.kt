/*
 * Holds the tracker context that the fragment copies in from its arguments, and the medications
 * taken. loadMedications fetches the user's medications, stores them locally and shows them; on
 * failure it shows the stored ones instead. sendMedicationBatch posts the taken list for dtoId and
 * replaces it with the server's answer before telling the view.
 */
package com.telrivel.common.ui.entermedications

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.model.storeMedications
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

/**
 * Medications of one tracker ([dtoId], 0 = not saved yet) created on [dateOfCreating].
 */
open class EnterMedicationsPresenter(
        private val dao: UserDao,
        private val commonApi: CommonApi
) : BaseRxPresenter<EnterMedicationsViewCommon>() {

    var dtoId: Long = 0
    var dateOfCreating: String? = null
    var weather: Serializable? = null

    /** The medications taken (medicationId and count), as the tracker holds them. */
    var medications: ArrayList<Medication> = arrayListOf()

    /** Loads the user's medications from the server into the Medication box and shows them. */
    fun loadMedications() {
        // When mDisposable is null the safe call skips its argument, so then nothing is fetched or
        // shown.
        mDisposable?.add(commonApi.getUserMedications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>>() {
                    override fun onNext(result: List<Medication>) {
                        // Stored before being shown, so the error fallback below has data next
                        // time.
                        dao.boxStore.storeMedications(result)
                        ifViewAttached { it.showMedications(result) }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On any error the stored medications are shown; this is an empty list if
                        // none were ever loaded.
                        ifViewAttached { it.showMedications(dao.boxStore.boxFor(Medication::class.java).all) }
                    }
                }))
    }

    /** Saves [medications] on the tracker [dtoId]; subclasses create the tracker first when it is 0. */
    open fun sendMedicationBatch() {
        mDisposable?.add(commonApi.sendMedicationBatch(dtoId, medications)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>>() {
                    override fun onNext(result: List<Medication>) {
                        // The server's answer replaces the sent list, so onMedicationsSaved passes
                        // on what the server returned.
                        medications = ArrayList(result)
                        ifViewAttached {
                            it.showProgress(false)
                            it.onMedicationsSaved()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            // Every failure is reported as a connection problem; the entered
                            // counts stay in medications, so Done can send them again.
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }
}
