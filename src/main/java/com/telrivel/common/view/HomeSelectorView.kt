package com.telrivel.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R

/**
 * Four home tiles in a row. Each tile has an image, a label and a small counter in its corner;
 * the counters start hidden.
 */
class HomeSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private class Tile(val root: FrameLayout, val image: ImageView, val text: TextView, val counter: TextView)

    private val tiles: List<Tile>

    init {
        orientation = HORIZONTAL
        tiles = (0 until 4).map { createTile() }
    }

    private fun createTile(): Tile {
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }
        val image = ImageView(context)
        val text = TextView(context).apply { gravity = Gravity.CENTER }
        content.addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        content.addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val counter = TextView(context).apply {
            visibility = View.GONE
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.shape_circle_counter_red)
            gravity = Gravity.CENTER
        }
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(counter, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return Tile(root, image, text, counter)
    }

    fun setTextToFirstSelectorButton(resId: Int) = tiles[0].text.setText(resId)
    fun setTextToSecondSelectorButton(resId: Int) = tiles[1].text.setText(resId)
    fun setTextToThirdSelectorButton(resId: Int) = tiles[2].text.setText(resId)
    fun setTextToFourthSelectorButton(resId: Int) = tiles[3].text.setText(resId)

    fun setImageToFirstSelectorImageButton(resId: Int) = tiles[0].image.setImageResource(resId)
    fun setImageToSecondSelectorImageButton(resId: Int) = tiles[1].image.setImageResource(resId)
    fun setImageToThirdSelectorImageButton(resId: Int) = tiles[2].image.setImageResource(resId)

    fun setContentToFourthImageView(drawableRes: Int) = tiles[3].image.setImageResource(drawableRes)

    fun setContentToFourthImageView(drawableRes: Int, backgroundRes: Int) {
        tiles[3].image.setImageResource(drawableRes)
        tiles[3].image.setBackgroundResource(backgroundRes)
    }

    fun setOnClickListenerToFirstSelectorButton(listener: View.OnClickListener) = tiles[0].root.setOnClickListener(listener)
    fun setOnClickListenerToSecondSelectorButton(listener: View.OnClickListener) = tiles[1].root.setOnClickListener(listener)
    fun setOnClickListenerToThirdSelectorButton(listener: View.OnClickListener) = tiles[2].root.setOnClickListener(listener)
    fun setOnClickListenerToFourthSelectorButton(listener: View.OnClickListener) = tiles[3].root.setOnClickListener(listener)

    fun setVisibilityOfFirstCounterTextView(visibility: Int) { tiles[0].counter.visibility = visibility }
    fun setVisibilityOfSecondCounterTextView(visibility: Int) { tiles[1].counter.visibility = visibility }
    fun setVisibilityOfThirdCounterTextView(visibility: Int) { tiles[2].counter.visibility = visibility }
    fun setVisibilityOfFourthCounterTextView(visibility: Int) { tiles[3].counter.visibility = visibility }

    fun setValueOfCounterToFirstCounterTextView(value: String) { tiles[0].counter.text = value }
    fun setValueOfCounterToSecondCounterTextView(value: Int) { tiles[1].counter.text = value.toString() }
    fun setValueOfCounterToThirdCounterTextView(value: String) { tiles[2].counter.text = value }
    fun setValueOfCounterToFourthCounterTextView(value: String) { tiles[3].counter.text = value }

    fun setBackgroundOfFourthCounterTextView(backgroundRes: Int) = tiles[3].counter.setBackgroundResource(backgroundRes)
}
