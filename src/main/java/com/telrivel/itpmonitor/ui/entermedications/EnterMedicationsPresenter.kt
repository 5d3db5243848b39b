/*
 * Extends the shared medication-entry presenter for the case where no tracker record exists yet.
 * There, an ITP tracker is first created on the server, and only then is the base medication batch
 * sent against the id it returns. The current user's id is read once at construction and attached
 * to the new tracker. Weather, when set, is attached too.
 */
package com.telrivel.itpmonitor.ui.entermedications

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp
import com.telrivel.itpmonitor.network.ItpApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class EnterMedicationsPresenter @Inject constructor(
        val itpApi: ItpApi,
        dao: UserDao, commonApi: CommonApi
) : com.telrivel.common.ui.entermedications.EnterMedicationsPresenter(dao, commonApi) {

    /**
     * Read once in init; with no current user the tracker is created with a null patientId.
     */
    private var mUserId: Long? = null

    init {
        mUserId = dao.currentUser?.id
    }

    override fun sendMedicationBatch() {
        // Zero means no server-side tracker yet; any other id goes straight to the base
        // implementation.
        if (dtoId == 0L) {
            val tracker = ItpTrackers(date = dateOfCreating, patientId = mUserId)
            if (weather != null) {
                // The cast throws if weather holds anything other than a WeatherItp.
                tracker.weather = weather as WeatherItp
            }
            postSymptoms(tracker)
        } else {
            super.sendMedicationBatch()
        }
    }

    private fun postSymptoms(tracker: ItpTrackers) {
        // With a null mDisposable the safe call skips the whole argument, so no request is made.
        mDisposable?.add(itpApi.sendItpTrackers(tracker)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ItpTrackers>() {
                    override fun onNext(response: ItpTrackers?) {
                        // A null response or id leaves dtoId at 0, and the batch is then not sent.
                        dtoId = response?.id ?: 0
                        if (dtoId != 0L) {
                            super@EnterMedicationsPresenter.sendMedicationBatch()
                        }
                    }
                }))
    }
}
