/*
 * Custom view that draws one report column on a canvas, sized by its own cell settings. It has a
 * date cell at the top, then one cell per row, each shaded by its value relative to the column's
 * largest value, then the total. Setters that change colours or contents only redraw, while
 * setters that change sizes call requestLayout, because onMeasure derives the view's size from
 * them.
 */
package com.telrivel.common.ui.reports

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * One report column drawn on a canvas: a big date cell at the top, [rows] value cells and a big
 * total cell at the bottom. A cell with a value above 0 is filled with the cell colour, darker for
 * higher values.
 */
class ReportItem(context: Context, private val rows: Int) : View(context) {

    /**
     * Fixed to rows entries at construction, all starting at 0 (drawn as empty grey cells).
     */
    private val values = IntArray(rows)
    private var totalValue = 0
    private var date = ""
    /**
     * Percent, 0..100, converted to a 0..255 paint alpha in onDraw.
     */
    private var dateAlpha = 100
    private var cellColor = Color.RED
    private var dateColor = Color.DKGRAY
    /**
     * Sizes are kept in px; the setters take dp and convert them with the current density.
     */
    private var bigCellHeightPx = dp(40)
    private var cellHeightPx = dp(26)
    private var cellWidthPx = dp(30)

    private val fill = Paint()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /**
     * Truncates, so at density 1.5 a value of 25 dp gives 37 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    fun setBackgroundCellColor(color: Int) { cellColor = color; invalidate() }

    fun setDateColor(color: Int) { dateColor = color; invalidate() }

    fun setBigCellHeightDp(heightDp: Int) { bigCellHeightPx = dp(heightDp); requestLayout() }

    fun setCellHeightDp(heightDp: Int) { cellHeightPx = dp(heightDp); requestLayout() }

    fun setCellWidthDp(widthDp: Int) { cellWidthPx = dp(widthDp); requestLayout() }

    fun setTotalValue(value: Int) { totalValue = value; invalidate() }

    /** Opacity of the date cell in percent (0..100). */
    fun setDateAlpha(alphaPercent: Int) { dateAlpha = alphaPercent.coerceIn(0, 100); invalidate() }

    fun setDate(value: String) { date = value; invalidate() }

    fun setValue(index: Int, value: Int) {
        // An index outside 0 until rows is ignored, but the view is still invalidated.
        if (index in 0 until rows) values[index] = value
        invalidate()
    }

    /** Read out by accessibility services: the date, the values and the total. */
    override fun getContentDescription(): CharSequence = "$date: ${values.joinToString(", ")}; $totalValue"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the measure specs. Each row takes its height plus 2 px, and the date and total
        // cells take one big height each. For example, at density 2 with the default sizes and 3
        // rows, the view is 62 x (160 + 3 * 54) = 322 px.
        setMeasuredDimension(cellWidthPx + 2, 2 * bigCellHeightPx + rows * (cellHeightPx + 2))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = cellWidthPx.toFloat()
        textPaint.textSize = cellHeightPx / 2f
        fill.color = dateColor
        // For example, a dateAlpha of 50 gives 50 * 255 / 100 = 127.
        fill.alpha = dateAlpha * 255 / 100
        canvas.drawRect(0f, 0f, w, bigCellHeightPx.toFloat(), fill)
        textPaint.color = Color.WHITE
        // Adding a third of the text size to the cell's middle roughly centres the text
        // vertically.
        canvas.drawText(date, w / 2, bigCellHeightPx / 2f + textPaint.textSize / 3, textPaint)
        // At least 1, so the division below never hits zero, even when all values are 0 or
        // negative or when there are no rows.
        val max = values.maxOrNull()?.coerceAtLeast(1) ?: 1
        values.forEachIndexed { i, value ->
            val top = (bigCellHeightPx + i * (cellHeightPx + 2) + 1).toFloat()
            if (value > 0) {
                fill.color = cellColor
                // Integer maths goes from 80 up to 255 at the largest value. For example, value 1
                // of max 4 gives 80 + 175 / 4 = 123.
                fill.alpha = 80 + 175 * value / max
                canvas.drawRect(0f, top, w, top + cellHeightPx, fill)
                canvas.drawText(value.toString(), w / 2, top + cellHeightPx / 2f + textPaint.textSize / 3, textPaint)
            } else {
                fill.color = Color.rgb(238, 238, 238)
                canvas.drawRect(0f, top, w, top + cellHeightPx, fill)
            }
        }
        // The total cell has no background; only its text is drawn.
        val totalTop = (bigCellHeightPx + rows * (cellHeightPx + 2)).toFloat()
        textPaint.color = Color.DKGRAY
        canvas.drawText(totalValue.toString(), w / 2, totalTop + bigCellHeightPx / 2f + textPaint.textSize / 3, textPaint)
    }
}
