package com.telrivel.common.ui.entermedications

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication

interface EnterMedicationsViewCommon : BaseView {
    /** The user's medications to choose from. */
    fun showMedications(medications: List<Medication>)

    /** The medication batch of the tracker is saved. */
    fun onMedicationsSaved()
}
