package com.telrivel.common.view.chart.moodchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import org.joda.time.DateTime

/**
 * Date header for the mood charts: one label per column of the given width.
 */
class Dates @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    private var dates: List<Long> = emptyList()
    private var countOfItems = 0
    private var widthOfColumn = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 25f
    }

    fun setTextSize(size: Float) {
        paint.textSize = size
        requestLayout()
    }

    fun setData(data: List<Long>) {
        dates = data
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(maxOf(countOfItems * widthOfColumn, suggestedMinimumWidth), (paint.textSize * 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dates.take(countOfItems).forEachIndexed { i, millis ->
            canvas.drawText(DateTime(millis).toString("dd.MM"), i * widthOfColumn + widthOfColumn / 2f,
                    paint.textSize * 1.3f, paint)
        }
    }
}
