package com.telrivel.common.view.chart.moodchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One mood row: a bar per day whose height is the value relative to [maxLevel].
 */
class MoodChartImproved @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    var maxLevel: Int = 10
        set(value) { field = value; invalidate() }

    private var values: List<Int> = emptyList()
    private var countOfItems = 0
    private var widthOfColumn = 0
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(229, 57, 53) }
    private val gridPaint = Paint().apply { color = Color.LTGRAY }

    fun setData(data: List<Int>) {
        values = data
        invalidate()
    }

    fun setCountOfItems(count: Int) {
        countOfItems = count
        requestLayout()
    }

    fun setWidthOfColumn(width: Int) {
        widthOfColumn = width
        requestLayout()
    }

    /** Read out by accessibility services: the values shown. */
    override fun getContentDescription(): CharSequence = values.take(countOfItems).joinToString(", ")

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(maxOf(countOfItems * widthOfColumn, suggestedMinimumWidth),
                getDefaultSize(maxOf(widthOfColumn, suggestedMinimumHeight), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        canvas.drawLine(0f, h - 1, width.toFloat(), h - 1, gridPaint)
        if (maxLevel <= 0) return
        values.take(countOfItems).forEachIndexed { i, value ->
            val level = value.coerceIn(0, maxLevel)
            if (level > 0) {
                val left = (i * widthOfColumn).toFloat() + 1
                canvas.drawRect(left, h - level * h / maxLevel, left + widthOfColumn - 2, h, barPaint)
            }
        }
    }
}
