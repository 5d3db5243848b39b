package com.telrivel.common.ui.entermedications

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import java.io.Serializable

/**
 * Medications of one tracker ([dtoId], 0 = not saved yet) created on [dateOfCreating].
 */
open class EnterMedicationsPresenter(
        private val dao: UserDao,
        private val commonApi: CommonApi
) : BaseRxPresenter<EnterMedicationsViewCommon>() {

    var dtoId: Long = 0
    var dateOfCreating: String? = null
    var weather: Serializable? = null

    /** The medications being entered. */
    var medications: ArrayList<Medication> = arrayListOf()

    /**
     * Completes the batch for [dtoId]. The shared API has no medication-batch call, so this only
     * reports completion to the view; subclasses send the batch to their own backend first.
     */
    open fun sendMedicationBatch() {
        ifViewAttached {
            it.showProgress(false)
            it.onMedicationsSaved()
        }
    }
}
