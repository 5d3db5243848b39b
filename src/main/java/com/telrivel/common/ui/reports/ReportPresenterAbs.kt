package com.telrivel.common.ui.reports

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import org.joda.time.DateTime

/**
 * Report presenter base: holds the reported date range (the last 30 days up to today by default).
 */
abstract class ReportPresenterAbs<V : ReportsViewCommon>(
        protected val dialogManager: DialogManager,
        private val dao: UserDao
) : BaseRxPresenter<V>() {

    var toDate: DateTime = DateTime.now()
    var fromDate: DateTime = toDate.minusDays(30).withTimeAtStartOfDay()

    val fromDateStr: String
        get() = fromDate.toString(BaseUtils.DATE_FORMAT)

    val toDateStr: String
        get() = toDate.toString(BaseUtils.DATE_FORMAT)

    /** Loads the stats of [dateFrom]..[dateTo] (yyyy-MM-dd) and hands them to the view. */
    abstract fun getAllStats(dateFrom: String, dateTo: String)

    /** Share action of the report screen; nothing to share at this level. */
    open fun onShareClicked() {
    }

    /** Loads the report of the current range, if a user is signed in. */
    fun showUserView() {
        if (dao.getCurrentUser() != null) getAllStats(fromDateStr, toDateStr)
    }

    /**
     * Joins the medication names with ", ". Without [isFull] only the first three are listed and
     * the rest is shown as "…".
     */
    fun formatMedications(medications: MutableList<String>, isFull: Boolean): String {
        val names = medications.filter { it.isNotBlank() }.distinct()
        return if (isFull || names.size <= 3) names.joinToString(", ")
        else names.take(3).joinToString(", ") + ", …"
    }
}
