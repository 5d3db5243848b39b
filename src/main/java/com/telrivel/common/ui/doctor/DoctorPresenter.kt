package com.telrivel.common.ui.doctor

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.DoctorLinkResponse
import com.telrivel.common.utils.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Loads the user's doctor link from the server, links a doctor chosen in the search and deletes the link. */
class DoctorPresenter(private val api: CommonApi) : BaseRxPresenter<DoctorView>() {

    /** The request in flight; a new one replaces it, so the last answer shown is the newest state. */
    private var mCall: Disposable? = null

    fun load() = send(api.getMyDoctor())

    fun choose(doctorId: Long) = send(api.chooseDoctor(doctorId))

    fun delete() = send(api.deleteDoctor())

    private fun send(call: Observable<DoctorLinkResponse>) {
        mCall?.dispose()
        mCall = call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<DoctorLinkResponse>() {
                    override fun onNext(link: DoctorLinkResponse) {
                        view?.showLink(link)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.doctor_failed)
                    }
                })
        mDisposable?.add(mCall!!)
    }
}
