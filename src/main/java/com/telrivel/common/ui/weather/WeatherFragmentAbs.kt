/*
 * Builds the weather detail screen entirely in code and fills it from the fragment arguments and
 * the presenter. onCreate reads the starting tab and current weather, and onCreateView builds the
 * views and keeps references to them. onViewCreated selects the tab and asks the presenter for the
 * last 30 days. A tab click, or the end of a load, goes through weatherSelected to
 * refreshScrollChart, which reads the presenter's mData and min/max fields. Subclasses supply the
 * axis labels, titles and maxima for the first and optional second chart tab.
 */
package com.telrivel.common.ui.weather

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.WeatherChartChartTab
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.chart.ChartBody
import com.telrivel.common.view.chart.LeftAxis
import com.telrivel.common.view.chart.model.IEvent
import com.telrivel.common.view.chart.utils.DateUtility
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * Weather details: the three weather tabs (temperature, humidity, pressure) with the current
 * value, the symptom chart of the chart tab (its axis and one column a day), the loaded min/max
 * bounds and one row per day of the statistics (date, weather value of the tab, symptom value and
 * its level). Built in code.
 */
abstract class WeatherFragmentAbs : BaseMvpFragment<WeatherViewCommon, WeatherPresenter>(), WeatherViewCommon {

    /**
     * lateinit, so createPresenter throws if this is read before injection has set it.
     */
    @Inject
    lateinit var mPresenter: WeatherPresenter

    /**
     * Read only in onCreateView, so a change takes effect only when the view is built again.
     */
    abstract var isVisibilityTab: Boolean
    /**
     * When null, no button is added for the second chart tab.
     */
    abstract var titleSecondChartTab: Int?
    abstract val titleFirstChartTab: Int?
    abstract val currentChartTab: WeatherChartChartTab
    abstract val dataForLeftAxisForFirstTab: Array<Int>
    /**
     * When null, refreshScrollChart draws the first tab's data even if the second chart tab was
     * clicked.
     */
    abstract val dataForLeftAxisForSecondTab: Array<Int>?
    abstract val maxValueOfLeftAxisForFirstTab: Int
    /**
     * A null maximum makes maxValueLineData 0.
     */
    abstract val maxValueOfLeftAxisForSecondTab: Int?
    abstract val chartLeftAxisTitleForFirstTab: Int
    /**
     * A null title leaves the axis title empty.
     */
    abstract val chartLeftAxisTitleForSecondTab: Int?
    abstract val minValuesTitleForFirstTab: Int
    /**
     * The min, middle and max titles serve as the legend and as the level names of levels 1, 2 and
     * 3 in the stats rows.
     */
    abstract val minValuesTitleForSecondTab: Int?
    abstract val middleValuesTitleForFirstTab: Int
    abstract val middleValuesTitleForSecondTab: Int?
    abstract val maxValuesTitleForFirstTab: Int
    abstract val maxValuesTitleForSecondTab: Int?

    private var currentTab = WeatherTab.Temperature
    private var weather: CommonWeather? = null
    /**
     * Not reset in onDestroyView, so a rebuilt view keeps the chosen chart tab.
     */
    private var isSecondChartTab = false
    private val tabViews = mutableMapOf<WeatherTab, TextView>()
    /**
     * These view references are set in onCreateView and nulled in onDestroyView. The safe calls in
     * refreshScrollChart then skip the view updates while no view exists.
     */
    private var valueText: TextView? = null
    private var rangeText: TextView? = null
    private var axisTitle: TextView? = null
    private var legendText: TextView? = null
    private var leftAxis: LeftAxis? = null
    private var chartBody: ChartBody<IEvent>? = null
    private var statsList: LinearLayout? = null

    override fun createPresenter(): WeatherPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast makes a missing or wrongly typed argument fall back to Temperature.
        currentTab = arguments?.getSerializable(ARG_TAB) as? WeatherTab ?: WeatherTab.Temperature
        weather = arguments?.getSerializable(ARG_WEATHER) as? CommonWeather
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Padding in pixels: 16dp at density 2 gives 32px.
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val tabs = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // mapOf keeps insertion order, so the tabs run temperature, humidity, pressure from left
        // to right. Width 0 with weight 1 splits the row evenly.
        mapOf(WeatherTab.Temperature to R.string.s1_weather_temperature,
                WeatherTab.Humidity to R.string.s1_weather_humidity,
                WeatherTab.Pressure to R.string.s1_weather_pressure).forEach { (tab, title) ->
            val tv = TextView(context).apply {
                setText(title)
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(tab) }
            }
            tabViews[tab] = tv
            tabs.addView(tv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(tabs)
        valueText = TextView(context).apply { textSize = 28f; gravity = Gravity.CENTER }
        root.addView(valueText)
        // Without this row isSecondChartTab is never set, so the chart stays on the first tab.
        if (isVisibilityTab) {
            val chartTabs = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            listOf(titleFirstChartTab to false, titleSecondChartTab to true).forEach { (title, second) ->
                if (title != null) chartTabs.addView(TextView(context).apply {
                    setText(title)
                    gravity = Gravity.CENTER
                    // Redraws directly rather than through the presenter.
                    setOnClickListener { isSecondChartTab = second; refreshScrollChart() }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            root.addView(chartTabs)
        }
        axisTitle = TextView(context)
        root.addView(axisTitle)
        leftAxis = LeftAxis(context)
        chartBody = ChartBody<IEvent>(context).apply {
            // Fixed column width, so the chart grows by 40dp for each day.
            columnWidth = BaseUtils.convertDpToPixel(context, 40f).toInt()
            textSize = BaseUtils.convertDpToPixel(context, 12f)
        }
        val chart = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // The axis stops above the chart's date strip, so its labels stay level with the plotted area.
        chart.addView(leftAxis, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT).apply { bottomMargin = chartBody!!.heightOfDate })
        // The scroll view lets the chart grow wider than the screen.
        chart.addView(HorizontalScrollView(context).apply { addView(chartBody) },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        root.addView(chart, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BaseUtils.convertDpToPixel(context, 200f).toInt()))
        legendText = TextView(context)
        root.addView(legendText)
        rangeText = TextView(context)
        root.addView(rangeText)
        statsList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(statsList)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the load finishes. If the presenter has no data yet, the first redraw shows
        // an empty chart and no stats rows.
        selectTab(currentTab)
        val now = DateTime.now()
        // Requests from 30 days before now up to now, both as yyyy-MM-dd. The presenter is
        // expected to call weatherSelected once the fields are filled.
        mPresenter.getAllStats(now.minusDays(30).toString(BaseUtils.DATE_FORMAT), now.toString(BaseUtils.DATE_FORMAT))
    }

    /**
     * References are dropped before super so nothing keeps the destroyed views.
     */
    override fun onDestroyView() {
        tabViews.clear()
        valueText = null
        rangeText = null
        axisTitle = null
        legendText = null
        leftAxis = null
        chartBody = null
        statsList = null
        super.onDestroyView()
    }

    private fun selectTab(tab: WeatherTab) {
        currentTab = tab
        // Only the selected tab is bold.
        tabViews.forEach { (t, tv) -> tv.setTypeface(null, if (t == tab) Typeface.BOLD else Typeface.NORMAL) }
        val w = weather
        // Without current weather the value shows as empty text.
        valueText?.text = when {
            w == null -> ""
            else -> tabValue(tab, w.temperature, w.humidity, w.pressure)
        }
        // The redraw goes through the presenter so the range text and stats rows follow the new
        // tab.
        mPresenter.weatherSelected()
    }

    override fun refreshScrollChart() {
        // The second tab is used only when it was chosen and the subclass gives it axis data.
        val second = isSecondChartTab && dataForLeftAxisForSecondTab != null
        val axis = if (second) dataForLeftAxisForSecondTab!! else dataForLeftAxisForFirstTab
        // One less than the number of labels, for example 5 labels give 4.
        leftAxis?.countOfItems = axis.size - 1
        leftAxis?.items = axis
        val title = if (second) chartLeftAxisTitleForSecondTab else chartLeftAxisTitleForFirstTab
        axisTitle?.text = title?.let { getString(it) } ?: ""
        val titles = if (second) listOf(minValuesTitleForSecondTab, middleValuesTitleForSecondTab, maxValuesTitleForSecondTab)
        else listOf(minValuesTitleForFirstTab, middleValuesTitleForFirstTab, maxValuesTitleForFirstTab)
        // Null titles are dropped, and the rest are joined with " · ".
        legendText?.text = titles.filterNotNull().joinToString(" · ") { getString(it) }
        // Humidity has no range line.
        rangeText?.text = when (currentTab) {
            WeatherTab.Temperature -> getString(R.string.s1_weather_range, mPresenter.minValueTemperature, mPresenter.maxValueTemperature)
            WeatherTab.Pressure -> getString(R.string.s1_weather_range, mPresenter.minValuePressure, mPresenter.maxValuePressure)
            else -> ""
        }
        // A null mData gives zero columns.
        val days = mPresenter.mData.orEmpty()
        chartBody?.apply {
            countOfItems = days.size
            // Must be set before the next line, which pairs each day with its value from lineData.
            lineData = days.map { if (second) it.secondValue else it.firstValue }
            // Keyed by the date in milliseconds, so of two days with the same date only the last
            // one stays.
            items = days.zip(lineData).associate { (day, value) -> DateUtility.stringToDateInMilliseconds(day.date) to DayValue(value) }
            maxValueLineData = ((if (second) maxValueOfLeftAxisForSecondTab else maxValueOfLeftAxisForFirstTab) ?: 0).toFloat()
            // requestLayout is needed because the column count changes the chart width; invalidate
            // redraws it.
            requestLayout()
            invalidate()
        }
        // Level index to title: 0 gives null and so empty text, 1 min, 2 middle, 3 max. Any other
        // index also gives null through getOrNull. For example, firstLevel 2 shows
        // middleValuesTitleForFirstTab.
        val levels = listOf(null) + titles
        statsList?.removeAllViews()
        mPresenter.mData?.forEach {
            val level = levels.getOrNull(if (second) it.secondLevel else it.firstLevel)
            val row = getString(R.string.home_weather_stat_row, it.date ?: "",
                    tabValue(currentTab, it.temperature, it.humidity, it.pressure),
                    if (second) it.secondValue else it.firstValue, level?.let { l -> getString(l) } ?: "")
            // Rows are rebuilt from scratch each time, after the removeAllViews above.
            statsList?.addView(TextView(requireContext()).apply { text = row })
        }
    }

    /** The value of [tab] as shown: degrees, percent of the humidity fraction, or hPa. */
    private fun tabValue(tab: WeatherTab, temperature: Double, humidity: Double, pressure: Double): String = when (tab) {
        // toInt truncates, so 21.7 shows as 21.
        WeatherTab.Temperature -> getString(R.string.degree_format, temperature.toInt())
        // Humidity arrives as a fraction: 0.456 becomes 45.
        WeatherTab.Humidity -> getString(R.string.percent_format, (humidity * 100).toInt())
        WeatherTab.Pressure -> getString(R.string.pressure_format, pressure.toInt())
    }

    /** One day's column of the chart: its symptom value (the line through [ChartBody.lineData] plots it). */
    private class DayValue(private val value: Int) : IEvent {
        /**
         * Only the line value is carried; the column range, level and circle stay empty.
         */
        override fun getValueOfLineChart(): Int = value
        override fun getStartValueOfColumnChart(): Float = 0f
        override fun getEndValueOfColumnChart(): Float = 0f
        override fun getLevelOfColumnChart(): Int = 0
        override fun hasDataOfCircleChart(): Boolean = false
    }

    companion object {
        private const val ARG_TAB = "arg_weather_tab"
        private const val ARG_WEATHER = "arg_weather"

        /** Creates [cls] opened on [tab], showing [weather] as the current values. */
        @JvmStatic
        fun newInstance(cls: Class<out WeatherFragmentAbs>, tab: WeatherTab, weather: CommonWeather): Fragment {
            // Needs a no-argument constructor on the subclass, or reflection throws.
            val fragment = cls.getDeclaredConstructor().newInstance()
            fragment.arguments = Bundle().apply {
                // Both values go in as Serializable and are read back with as? casts in onCreate.
                putSerializable(ARG_TAB, tab)
                putSerializable(ARG_WEATHER, weather)
            }
            return fragment
        }
    }
}
