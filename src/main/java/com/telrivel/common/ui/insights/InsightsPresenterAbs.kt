package com.telrivel.common.ui.insights

import com.telrivel.common.base.BaseRxPresenter

/**
 * Presenter base of the insights screen; apps subclass it with their own data source.
 */
open class InsightsPresenterAbs : BaseRxPresenter<InsightsViewCommon>() {

    /** Loads today's insight and shows it on the view. */
    open fun loadInsight() {
    }
}
