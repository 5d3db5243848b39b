package com.telrivel.common.network

import com.google.gson.JsonParser
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.base.BaseView
import com.telrivel.common.utils.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/** The "message" of the server's error answer, if there is one. */
fun serverMessage(e: Throwable): String? = try {
    val body = (e as? HttpException)?.response()?.errorBody()?.string()
    body?.let { JsonParser.parseString(it).asJsonObject.get("message")?.asString }
} catch (ignored: Exception) {
    null
}

/**
 * Runs [call] on the io thread while the view shows progress; [onDone] gets the answer on the main thread. A failure
 * shows the server's message (or that the server could not be reached).
 */
fun <V : BaseView, T> BaseRxPresenter<V>.send(call: Observable<T>, onDone: (T) -> Unit) {
    view?.showProgress(true)
    mDisposable?.add(call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<T>() {
            override fun onNext(t: T) {
                view?.showProgress(false)
                onDone(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.showProgress(false)
                val message = serverMessage(e)
                if (message != null) view?.toast(message) else view?.toast(R.string.acc_request_failed)
            }
        }))
}
