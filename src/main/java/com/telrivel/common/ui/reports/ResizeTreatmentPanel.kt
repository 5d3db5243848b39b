package com.telrivel.common.ui.reports

/**
 * Receives the measured widths of a report tab's side panels so the host can line its
 * medication table up with them.
 */
interface ResizeTreatmentPanel {
    fun resizePanel(rightWidth: Int, rightY: Int, leftWidth: Int, leftY: Int)
}
