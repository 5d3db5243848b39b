package com.telrivel.common.base

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Base MVP view: every screen can show a progress indicator and short messages.
 */
interface BaseView : MvpView {
    fun showProgress(show: Boolean)
    fun toast(resId: Int)
    fun toast(text: String?)
}
