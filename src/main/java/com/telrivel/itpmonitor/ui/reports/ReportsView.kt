/*
 * Declares the callbacks ReportsPresenter uses to deliver report data, request a screenshot and
 * share the saved image.
 */
package com.telrivel.itpmonitor.ui.reports

import com.telrivel.common.ui.reports.ReportsViewCommon
import com.telrivel.itpmonitor.network.entity.ReportsResponse
import java.io.File

interface ReportsView : ReportsViewCommon {
    fun updateSymptomsFromResponse(result: ReportsResponse?)
    fun onTakeScreenshot()
    fun shareImage(image: File)
}
