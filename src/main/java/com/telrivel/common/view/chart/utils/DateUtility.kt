package com.telrivel.common.view.chart.utils

import org.joda.time.LocalDate

object DateUtility {

    /**
     * Parses an ISO date ("2019-03-21", a time part is ignored) to the millis of its start of day
     * in the default zone. Null or unparsable input gives 0.
     */
    @JvmStatic
    fun stringToDateInMilliseconds(date: String?): Long {
        if (date.isNullOrBlank()) return 0L
        return try {
            LocalDate.parse(date.trim().take(10)).toDateTimeAtStartOfDay().millis
        } catch (e: IllegalArgumentException) {
            0L
        }
    }
}
