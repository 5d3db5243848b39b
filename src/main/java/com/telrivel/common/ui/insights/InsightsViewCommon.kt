package com.telrivel.common.ui.insights

import com.telrivel.common.base.BaseView

interface InsightsViewCommon : BaseView {
    /** Days tracked in the last 30 days, in the 30 days before, and the latest platelet count. */
    fun showInsight(count: Int, countBefore: Int, plateletLastEntry: Int)
}
