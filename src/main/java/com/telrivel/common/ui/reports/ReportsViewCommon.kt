package com.telrivel.common.ui.reports

import com.telrivel.common.base.BaseView

interface ReportsViewCommon : BaseView {
    /** Shows (true) or hides the dialog shown while the PDF report downloads. */
    fun showReportsProgressDialog(show: Boolean?)
}
