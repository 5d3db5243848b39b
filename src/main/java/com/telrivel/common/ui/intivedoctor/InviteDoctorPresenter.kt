/*
 * Checks the trimmed email against the platform email pattern and toasts an error, without calling
 * the server, when it fails. Otherwise it sends the trimmed name and email with the specialization
 * on an I/O thread and handles the answer on the main thread. Any response calls onInvited; an
 * error toasts the failure message.
 */
package com.telrivel.common.ui.intivedoctor

import android.util.Patterns
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.DoctorLinkResponse
import com.telrivel.common.network.entity.InviteDoctorRequest
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Sends the invitation of a doctor; an empty or malformed email is refused without a request. */
class InviteDoctorPresenter(private val api: CommonApi) : BaseRxPresenter<InviteDoctorView>() {

    fun invite(name: String, email: String, specialization: String) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            view?.toast(R.string.invite_email_invalid)
            return
        }
        mDisposable?.add(api.inviteDoctor(InviteDoctorRequest(name.trim(), email.trim(), specialization))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<DoctorLinkResponse>() {
                    override fun onNext(link: DoctorLinkResponse) {
                        view?.onInvited()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.doctor_failed)
                    }
                }))
    }
}
