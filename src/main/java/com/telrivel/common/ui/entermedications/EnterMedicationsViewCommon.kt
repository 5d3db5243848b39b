package com.telrivel.common.ui.entermedications

import com.telrivel.common.base.BaseView

interface EnterMedicationsViewCommon : BaseView {
    /** The medication batch of the tracker is saved. */
    fun onMedicationsSaved()
}
