package com.telrivel.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Vertical axis labels, first item at the top. [countOfItems] is the number of gaps, so
 * `items.size` is normally `countOfItems + 1`.
 */
class LeftAxis @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    var countOfItems: Int = 0
        set(value) { field = value; invalidate() }

    var items: Array<Int> = emptyArray()
        set(value) { field = value; requestLayout(); invalidate() }

    private val paint = axisPaint(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (items.map { paint.measureText(it.toString()) }.maxOrNull() ?: 0f) + paint.textSize
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAxisLabels(canvas, items.map { it.toString() }, countOfItems, width, height, paint)
    }
}

internal fun axisPaint(context: Context) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.DKGRAY
    textSize = 12 * context.resources.displayMetrics.scaledDensity
    textAlign = Paint.Align.CENTER
}

/** Draws [labels] from top to bottom, [gaps] equal steps apart, centred horizontally. */
internal fun drawAxisLabels(canvas: Canvas, labels: List<String>, gaps: Int, width: Int, height: Int, paint: Paint) {
    if (labels.isEmpty()) return
    val steps = if (gaps > 0) gaps else maxOf(labels.size - 1, 1)
    val top = paint.textSize
    val usable = height - 2 * paint.textSize
    labels.forEachIndexed { i, label ->
        canvas.drawText(label, width / 2f, top + usable * i / steps + paint.textSize / 3, paint)
    }
}
