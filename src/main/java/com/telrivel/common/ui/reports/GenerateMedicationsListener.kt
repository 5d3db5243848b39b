package com.telrivel.common.ui.reports

/**
 * Told by a report tab which cell margin and size (px) its columns use, so the medication rows
 * can be built with the same grid.
 */
interface GenerateMedicationsListener {
    fun generateMedications(squareMargin: Int, squareSize: Int)
}
