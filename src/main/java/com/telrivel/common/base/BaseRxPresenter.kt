package com.telrivel.common.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter base that keeps the Rx subscriptions of a screen. The container is created when a
 * view attaches and disposed when the presenter is destroyed.
 */
open class BaseRxPresenter<V : BaseView> : MvpBasePresenter<V>() {

    var mDisposable: CompositeDisposable? = null

    override fun attachView(view: V) {
        super.attachView(view)
        if (mDisposable == null || mDisposable!!.isDisposed) mDisposable = CompositeDisposable()
    }

    override fun destroy() {
        mDisposable?.dispose()
        mDisposable = null
        super.destroy()
    }
}
