package com.telrivel.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Medications tile: icon, header, a line with today's medications and a counter badge.
 */
class TreatmentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val header = TextView(context)
    private val content = TextView(context)
    private val counter = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(header)
        texts.addView(content)
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setIcon(resId: Int) = icon.setImageResource(resId)

    fun setHeaderText(resId: Int) = header.setText(resId)

    fun setContent(text: String) {
        content.text = text
    }

    /** Shows [text] in the badge on the [backgroundRes] drawable. */
    fun setCounter(text: String, backgroundRes: Int) {
        counter.text = text
        counter.setBackgroundResource(backgroundRes)
    }
}
