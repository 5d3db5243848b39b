package com.telrivel.common.ui.reports

/**
 * Receives the measured widths of a report tab's side panels so the host can line its
 * medication table up with them.
 */
interface ResizeTreatmentPanel {
    fun resizePanel(rightX: Int, rightY: Int, leftX: Int, leftY: Int)
}
