/*
 * Configures the shared weather chart screen with a single joints tab. The second tab is not
 * visible, and every second-tab value is null. The first tab's left axis runs from 7 down to 0,
 * with string labels for low, middle and high values. Dependencies are injected through a weather
 * module built from the host activity.
 */
package com.telrivel.itpmonitor.ui.weather

import android.app.Activity
import com.telrivel.common.model.WeatherChartChartTab
import com.telrivel.common.ui.weather.WeatherFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.weather.WeatherModule

class WeatherFragment : WeatherFragmentAbs() {


    override var isVisibilityTab = false

    override var titleSecondChartTab: Int? = null

    override val titleFirstChartTab: Int? = R.string.joints

    override val currentChartTab: WeatherChartChartTab
        get() = WeatherChartChartTab.JOINTS

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(WeatherModule(activity as Activity)).inject(this)
    }

    /**
     * The array has eight entries, descending from 7 to 0, and its first entry equals
     * maxValueOfLeftAxisForFirstTab.
     */
    override val dataForLeftAxisForFirstTab: Array<Int>
        get() = arrayOf(7, 6, 5, 4, 3, 2, 1, 0)

    override val dataForLeftAxisForSecondTab: Array<Int>?
        get() = null

    override val maxValueOfLeftAxisForFirstTab: Int
        get() = 7

    override val maxValueOfLeftAxisForSecondTab: Int?
        get() = null

    override val chartLeftAxisTitleForFirstTab: Int
        get() = R.string.major_symptoms


    override val chartLeftAxisTitleForSecondTab: Int?
        get() = null

    override val minValuesTitleForFirstTab: Int
        get() = R.string.a_little

    override val minValuesTitleForSecondTab: Int?
        get() = null

    override val middleValuesTitleForFirstTab: Int
        get() = R.string.moderate

    override val middleValuesTitleForSecondTab: Int?
        get() = null

    override val maxValuesTitleForFirstTab: Int
        get() = R.string.a_lot

    override val maxValuesTitleForSecondTab: Int?
        get() = null


}
