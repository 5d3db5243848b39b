package com.telrivel.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.telrivel.common.view.chart.model.IEvent
import org.joda.time.DateTime

/**
 * Scrollable chart body: one column per item (ordered by its date key), a line through
 * [lineData] scaled to [maxValueLineData], the item's line value drawn as [stressDrawable] on a
 * 0..[maxStressLevel] scale, and a strip of dates at the bottom.
 */
class ChartBody<T : IEvent> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    var countOfHours: Int = 24
    var columnWidth: Int = 75
    var textSize: Float = 30f
    var countOfItems: Int = 0
    var items: Map<Long, T> = emptyMap()
    var stressDrawable: Drawable? = null
    var maxStressLevel: Int = 10
    var lineData: List<Int> = emptyList()
    var maxValueLineData: Float = 100f

    /** Height of the date strip at the bottom, in px. */
    val heightOfDate: Int
        get() = (textSize * 2).toInt()

    private val gridPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = 1f }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(13, 71, 161); strokeWidth = 4f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textAlign = Paint.Align.CENTER }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = maxOf(countOfItems * columnWidth, suggestedMinimumWidth)
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> 400
            else -> MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val chartHeight = (height - heightOfDate).toFloat()
        textPaint.textSize = textSize
        val keys = items.keys.sorted()
        for (i in 0..countOfItems) {
            val x = (i * columnWidth).toFloat()
            canvas.drawLine(x, 0f, x, chartHeight, gridPaint)
        }
        keys.forEachIndexed { i, key ->
            val center = i * columnWidth + columnWidth / 2f
            canvas.drawText(DateTime(key).toString("dd.MM"), center, chartHeight + textSize * 1.4f, textPaint)
            val value = items[key]?.getValueOfLineChart() ?: 0
            val drawable = stressDrawable
            if (value > 0 && drawable != null && maxStressLevel > 0) {
                val y = chartHeight - value * chartHeight / maxStressLevel
                val half = minOf(columnWidth, drawable.intrinsicWidth.coerceAtLeast(1)) / 2
                drawable.setBounds((center - half).toInt(), (y - half).toInt(), (center + half).toInt(), (y + half).toInt())
                drawable.draw(canvas)
            }
        }
        if (maxValueLineData > 0) {
            for (i in 1 until lineData.size) {
                canvas.drawLine(
                        (i - 1) * columnWidth + columnWidth / 2f,
                        chartHeight - lineData[i - 1].coerceAtMost(maxValueLineData.toInt()) * chartHeight / maxValueLineData,
                        i * columnWidth + columnWidth / 2f,
                        chartHeight - lineData[i].coerceAtMost(maxValueLineData.toInt()) * chartHeight / maxValueLineData,
                        linePaint)
            }
        }
    }
}
