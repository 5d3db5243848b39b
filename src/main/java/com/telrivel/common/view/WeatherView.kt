package com.telrivel.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Weather tile with three sections: temperature (with icon), humidity and pressure.
 */
class WeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val temperatureSection = section()
    private val humiditySection = section()
    private val pressureSection = section()

    private val weatherIcon = ImageView(context)
    private val temperatureText = TextView(context)
    private val humidityText = TextView(context)
    private val humidityStatusText = TextView(context)
    private val pressureText = TextView(context)
    private val pressureStatusText = TextView(context)
    private val pressureIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        temperatureSection.addView(weatherIcon)
        temperatureSection.addView(temperatureText)
        humiditySection.addView(humidityText)
        humiditySection.addView(humidityStatusText)
        pressureSection.addView(pressureText)
        pressureSection.addView(pressureIcon)
        pressureSection.addView(pressureStatusText)
    }

    private fun section(): LinearLayout {
        val section = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }
        addView(section, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return section
    }

    fun setOnClickListeners(temperature: View.OnClickListener, humidity: View.OnClickListener,
                            pressure: View.OnClickListener) {
        temperatureSection.setOnClickListener(temperature)
        humiditySection.setOnClickListener(humidity)
        pressureSection.setOnClickListener(pressure)
    }

    /**
     * [icon] and [pressureDrawable] are drawable resources, [humidityColorRes] a color resource;
     * 0 leaves the matching view unchanged.
     */
    fun initWeatherView(temperature: String, humidity: String, pressure: String, icon: Int,
                        pressureStatus: String?, pressureDrawable: Int, humidityStatus: String?,
                        humidityColorRes: Int) {
        temperatureText.text = temperature
        humidityText.text = humidity
        pressureText.text = pressure
        if (icon != 0) weatherIcon.setImageResource(icon)
        pressureStatusText.text = pressureStatus ?: ""
        if (pressureDrawable != 0) pressureIcon.setImageResource(pressureDrawable)
        humidityStatusText.text = humidityStatus ?: ""
        if (humidityColorRes != 0) humidityStatusText.setTextColor(ContextCompat.getColor(context, humidityColorRes))
    }
}
