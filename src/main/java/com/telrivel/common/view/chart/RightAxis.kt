package com.telrivel.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * Right-hand axis labels; [items] run bottom to top (e.g. 0, 2, .. 10).
 */
class RightAxis @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    var countOfItems: Int = 0

    var items: IntArray = IntArray(0)
        set(value) { field = value; requestLayout() }

    private val paint = axisPaint(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (items.map { paint.measureText(it.toString()) }.maxOrNull() ?: 0f) + paint.textSize
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val labels = items.take(if (countOfItems > 0) countOfItems else items.size).reversed().map { it.toString() }
        drawAxisLabels(canvas, labels, labels.size - 1, width, height, paint)
    }
}
