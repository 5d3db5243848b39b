/*
 * Fetches the messages through readDoctorMessages on an IO thread and hands them to the view on
 * the main thread. A failure first goes through BaseObserver's own error handling and is then
 * shown as the doctor_failed toast.
 */
package com.telrivel.common.ui.doctormessage

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads the doctor's messages; loading them marks them read on the server. */
class DoctorMessagePresenter(private val api: CommonApi) : BaseRxPresenter<DoctorMessageView>() {

    fun load() {
        // The safe call does not evaluate its argument when mDisposable is null, so then no
        // request is made at all.
        mDisposable?.add(api.readDoctorMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<DoctorMessage>>() {
                    override fun onNext(messages: List<DoctorMessage>) {
                        // view is null when detached, so a late answer is dropped.
                        view?.showMessages(messages)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.doctor_failed)
                    }
                }))
    }
}
