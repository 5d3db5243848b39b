/*
 * Draws a scrollable platelet report: a column per day from the report data, a platelet line
 * scaled to 0–180, average stress per day on a 0–10 scale, and flags at fixed platelet levels and
 * at the user's goal. Arguments are unpacked in onCreate. After layout, onViewCreated posts two
 * tasks in order: one sizes the side panels, the other builds the chart and then both axes.
 * dataProcessing turns the response into sorted lists, builds the chart body, and only then
 * computes chart entries and flag positions. It must run in that order because the flag positions
 * read the date-strip height from the chart body just added.
 */
package com.telrivel.itpmonitor.ui.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telrivel.common.ui.reports.Report
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.Hardcode
import com.telrivel.common.view.chart.ChartBody
import com.telrivel.common.view.chart.LeftAxis
import com.telrivel.common.view.chart.RightAxis
import com.telrivel.common.view.chart.utils.DateUtility
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ChartModel
import com.telrivel.itpmonitor.network.entity.PlateletItem
import com.telrivel.itpmonitor.network.entity.ReportsResponse
import com.telrivel.itpmonitor.network.entity.StatsStressItem

import timber.log.Timber

class PlateletReportsFragment : Report() {
    /**
     * Number of platelet days in the last dataset given to generateChartData; set to 0 when there
     * are none.
     */
    private var symptomsCount = 0
    /**
     * Goal in the same thousands scale as the plotted platelet values; a stored 150000 becomes
     * 150.
     */
    private var mPlateletGoal = 0f
    private var mAllStats: ReportsResponse? = null
    /**
     * Column width passed to the medications listener from generateData.
     */
    private var mWidthOfColumn: Int = 88
    /**
     * Created anew by each initializeChart call; initRightAxis reads its date-strip height.
     */
    private var mChartBody: ChartBody<ChartModel>? = null

    companion object {
        private const val ARG_RT = "arg_rt"
        private const val ARG_PROGRESS = "arg_progress"
        private const val ARG_PLATELET_GOAL = "arg_platelet_goal"
        /**
         * The goal is stored unscaled as a Long and divided by 1000 in onCreate, and the response
         * must be Serializable to go into the Bundle.
         */
        fun newInstance(allStats: ReportsResponse?, currentProgress: Float, userPlateletGoal: Long): PlateletReportsFragment {
            val fragment = PlateletReportsFragment()
            val args = Bundle()
            args.putSerializable(ARG_RT, allStats)
            args.putFloat(ARG_PROGRESS, currentProgress)
            args.putLong(ARG_PLATELET_GOAL, userPlateletGoal)
            fragment.arguments = args
            return fragment
        }

        /**
         * Top of the platelet scale; values above it are drawn at PLATELET_VISIBLE_MAX instead.
         */
        @Hardcode
        const val PLATELET_MAX = 180f
        @Hardcode
        const val PLATELET_VISIBLE_MAX = 179f
        const val PERFECT_DELIMITER = 7.15f
        const val ADD_SCALE = 0.5f
        const val STRESS_LINE_WIDTH = 2f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its parsed fields across configuration changes instead of
        // rebuilding from arguments.
        retainInstance = true
        mAllStats = arguments?.getSerializable(ARG_RT) as ReportsResponse?
        mProgress = arguments?.getFloat(ARG_PROGRESS) ?: 0f
        // If arguments are missing the goal is 0, so the goal flag sits on the baseline.
        mPlateletGoal = (arguments?.getLong(ARG_PLATELET_GOAL) ?: 0L) / 1000f
        // Makes the first generateChartData call log the square sizes once, then clear this flag.
        isInitSquareSizes = true
    }

    private var isInitSquareSizes = false
    private var mSquareSizePx: Float = 0f
    private var mSquareMarginPx: Float = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_platelet_reports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.registerScrollableHorizontalPanel(view.findViewById(R.id.chart_body_scroll))
        // Posted so the legend and axes have been measured; any missing view falls back to the
        // fixed widths.
        view.post {
            val leftLegendWidth = view.findViewById<LinearLayout>(R.id.ll_legend)?.measuredWidth
                ?: 50
            val left = leftLegendWidth + (view.findViewById<LeftAxis>(R.id.left_axis)?.measuredWidth
                ?: 50)
            val chartRight = view.findViewById<LinearLayout>(R.id.ll_legend)?.rootView?.measuredWidth
                ?: 500
            val chartLeft = view.findViewById<LinearLayout>(R.id.ll_chart)?.measuredWidth
                ?: 50
            // Space to the right of the chart: root width minus chart width minus legend width;
            // the right axis width is then added.
            val rights = chartRight - chartLeft -
                    (view.findViewById<LinearLayout>(R.id.ll_legend)?.measuredWidth ?: 50)
            val right = rights + (view.findViewById<RightAxis>(R.id.right_axis)?.measuredWidth ?: 50)
            resizeTreatmentPanel?.resizePanel(right, 0, left, 0)
        }
        // Queued after the resize task, so it runs second; the axes follow dataProcessing because
        // initRightAxis needs mChartBody.
        view.post {
            dataProcessing(mAllStats)
            initLeftAxis()
            initRightAxis()
        }
    }

    override fun inflateColumn(): View {
        TODO("not implemented")
    }

    override fun setColumnData(columnView: View, position: Int) {
        TODO("not implemented")
    }

    override fun countElementOfDataPanel(): Int {
        TODO("not implemented")
    }

    private fun generateChartData(symptoms: List<PlateletItem>?, stress: List<StatsStressItem>?) {
        // Returns without changing symptomsCount when both lists are present and empty; a null or
        // empty platelet list alone resets the count to 0.
        if (symptoms?.isEmpty() == true && stress?.isEmpty() == true) return
        if (symptoms.isNullOrEmpty()) {
            symptomsCount = 0
            return
        }
        symptomsCount = symptoms.size
        val yVals = ArrayList<Entry>()
        val yStressVals = ArrayList<Entry>()

        var maxValue = 0f
        var stressIconPosition = 0

        // Builds entries centred in each column (x = index + 0.5); a raw 250000 becomes 250, which
        // is over 180 and so is drawn at 179. Days with no positive value get no entry.
        symptoms?.forEachIndexed { index, plateletItem ->
            val yValue = plateletItem.platelet ?: 0L
            val platelet: Float = if (yValue > 0) yValue / 1000f else 0f
            val correctPlatelet = if (platelet > PLATELET_MAX) PLATELET_VISIBLE_MAX else platelet
            if (correctPlatelet > 0) {
                yVals.add(Entry(index + 0.5f, correctPlatelet))
            }

            if (correctPlatelet >= maxValue) {
                // Float division means this does not round to a hundred: 50 gives (149 / 100) *
                // 100 = 149.
                maxValue = ((correctPlatelet + 99) / 100) * 100f
            }

            val stressDrawable =
                context?.let { ctx -> resources.getDrawable(R.drawable.ic_stress_small) }
            // Stress is matched to a platelet day by key.
            val stressItem = stress?.firstOrNull { it?.key.equals(plateletItem.key) }

            var stressLevel = 0.0
            if (context != null && stressItem != null) {
                // A stress point is added only when both the average and the count are non-zero;
                // negative averages are clamped to 0.
                if (stressItem.stressStats.averageStress != 0.0 && stressItem.stressStats.countStress != 0) {
                    stressLevel = stressItem.stressStats.averageStress
                    if (stressLevel < 0) {
                        stressLevel = 0.0
                    } else if (stressLevel == 10.0) {
                        // An average of exactly 10 is lowered to about 9.93; any other value in
                        // range is kept.
                        stressLevel -= 0.06666667f

                    }
                    yStressVals.add(
                        Entry(
                            stressIconPosition + 0.5f,
                            stressLevel.toFloat(),
                            stressDrawable
                        )
                    )
                }
            }
            // Advances once per platelet item, so it always equals index.
            stressIconPosition += 1

        }
        if (isInitSquareSizes) {
            Timber.d("Square size %s margin %s", mSquareSizePx, mSquareMarginPx)
            isInitSquareSizes = false
        }

        val activity = activity
        if (activity != null) {
            // Here the listener gets a 30dp width; generateData already invoked it with
            // mWidthOfColumn during the same processing pass.
            mGenerateMedicationsListener?.generateMedications(
                BaseUtils.convertDpToPixel(activity, 1f).toInt(),
                BaseUtils.convertDpToPixel(activity, 30f).toInt()
            )
        }
        generateGoalView()
    }

    /**
     * Shows the three reference flags and the goal flag before they are positioned.
     */
    private fun setVisiblePlateletFlags() {
        view?.findViewById<LinearLayout>(R.id.llMax)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.llMiddle)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.llMin)?.visibility = View.VISIBLE
        view?.findViewById<FrameLayout>(R.id.ll_goal)?.visibility = View.VISIBLE
    }

    /**
     * Goal flag is placed from the left edge of the plot (legend + left axis width); reference
     * flags are placed with a right margin of right panel + right axis width.
     */
    private fun generateGoalView() {
        setVisiblePlateletFlags()
        val goalPlatelet = getMarginFlagAtValue(mPlateletGoal)
        val left = (view?.findViewById<LinearLayout>(R.id.ll_legend)?.measuredWidth
            ?: 100) +
                (view?.findViewById<LeftAxis>(R.id.left_axis)?.measuredWidth ?: 40)
        setMargins(view?.findViewById(R.id.ll_goal), left, goalPlatelet, 0, 0)

        view?.findViewById<TextView>(R.id.tv_goal)?.apply {
            text = String.format(resources.getString(R.string.goal_n), mPlateletGoal.toInt())
        }

        val right = (view?.findViewById<LinearLayout>(R.id.right_panel)?.measuredWidth
            ?: 100) +
                (view?.findViewById<RightAxis>(R.id.right_axis)?.measuredWidth ?: 100)

        // Reference flags at the minimum, middle and maximum platelet levels

        val platelet20 = getMarginFlagAtValue(20f)
        setMargins(view?.findViewById(R.id.llMin), 0, platelet20, right, 0)

        val platelet147 = getMarginFlagAtValue(147.5f)
        setMargins(view?.findViewById(R.id.llMiddle), 0, platelet147, right, 0)

        val platelet152 = getMarginFlagAtValue(152.5f)
        val maxFlagHeight = view?.findViewById<LinearLayout>(R.id.llMax)?.measuredHeight ?: 0
        // Lifted by its own height so that its bottom edge, not its top, sits at the 152.5 level.
        setMargins(view?.findViewById(R.id.llMax), 0, platelet152 - maxFlagHeight, right, 0)
    }

    /**
     * Does nothing unless the view's params are FrameLayout.LayoutParams; setting them back makes
     * the view lay out again.
     */
    private fun setMargins(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (view != null) {
            val params = view.layoutParams as? FrameLayout.LayoutParams
            if (params != null) {
                params.setMargins(left, top, right, bottom)
                view.layoutParams = params
            }
        }
    }

    /**
     * Converts a platelet value to a top margin in the plot area above the date strip. With a
     * scroll height of 400 and a date strip of 80, the height is 320, and 90 maps to 320 - 90 *
     * 320 / 180 = 160. Values of 0 or below map to 320 (the bottom), and values of 180 or more are
     * drawn at 179.
     */
    private fun getMarginFlagAtValue(
        tableValue: Float
    ): Int {
        val height: Float = (view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll)?.measuredHeight
            ?: 400).toFloat() -
                getHeightOfDateInChartBody()
        val correctValue: Float = if (tableValue > 0) {
            if (tableValue >= PLATELET_MAX) {
                PLATELET_VISIBLE_MAX
            } else {
                tableValue
            }
        } else {
            0f
        }
        val positionFromTop: Float = height - (correctValue * height / PLATELET_MAX)
        return positionFromTop.toInt()
    }

    /**
     * Returns null for a null or empty list; otherwise builds a dark blue line with filled circles
     * of radius 7 and no value labels.
     */
    private fun getPlateletDataSet(yValues: List<Entry>?): LineDataSet? {
        if (yValues.isNullOrEmpty()) return null
        val dataSet = LineDataSet(yValues, "")
        dataSet.setColors(
            resources.getColor(R.color.dark_blue_text),
            resources.getColor(R.color.dark_blue_text),
            resources.getColor(R.color.dark_blue_text)
        )
        dataSet.setCircleColor(resources.getColor(R.color.dark_blue_text))
        dataSet.setCircleColorHole(resources.getColor(R.color.dark_blue_text))
        dataSet.lineWidth = 2f
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(true)
        dataSet.circleRadius = 7f
        dataSet.setDrawVerticalHighlightIndicator(false)
        return dataSet
    }

    /**
     * Same null rule; stress is drawn as a white line without circles.
     */
    private fun getStressDataSet(yValues: List<Entry>?): LineDataSet? {
        if (yValues.isNullOrEmpty()) return null
        val dataSet = LineDataSet(yValues, "")
        dataSet.setColors(
            resources.getColor(R.color.white),
            resources.getColor(R.color.white),
            resources.getColor(R.color.white)
        )
        dataSet.setCircleColor(resources.getColor(R.color.white))
        dataSet.lineWidth = STRESS_LINE_WIDTH
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawVerticalHighlightIndicator(false)
        return dataSet
    }

    /**
     * Data processing
     */
    private fun dataProcessing(reports: ReportsResponse?) {
        // Both maps become lists of key/value items and are sorted with their own ordering before
        // use; a null report yields null lists, and every step below copes with that.
        val platelets = reports?.symptoms?.map { PlateletItem(it.key, it.value.plateletCount) }?.toMutableList()
        val stressItems =
            reports?.stress?.map { StatsStressItem(it.key, it.value) }?.toMutableList()

        platelets?.sort()
        stressItems?.sort()
        // Order matters: the chart body must be added before generateChartData, because
        // generateGoalView measures the date strip from it.
        val dataList = generateData(platelets, stressItems)
        val lineData = generateLineData(platelets)
        initializeChart(dataList, lineData)
        generateChartData(platelets, stressItems)
    }

    private fun initLeftAxis() {

        // Ten labels from 180 down to 0 in steps of 20, matching PLATELET_MAX as the chart's line
        // maximum.
        val listOfPoints = arrayOf(180, 160, 140, 120, 100, 80, 60, 40, 20, 0)
        view?.findViewById<LeftAxis>(R.id.left_axis)?.countOfItems = 9
        view?.findViewById<LeftAxis>(R.id.left_axis)?.items = listOfPoints
        if (view?.findViewById<LeftAxis>(R.id.left_axis) != null) {
            val params =
                view?.findViewById<LeftAxis>(R.id.left_axis)?.layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                // Bottom margin equals the chart's date-strip height, so the axis spans only the
                // plotted area.
                params.setMargins(0, 0, 0, getHeightOfDateInChartBody())
                view?.findViewById<LeftAxis>(R.id.left_axis)?.layoutParams = params
            }
        }
    }

    private fun initRightAxis() {

        // Stress labels 0 to 10 match maxStressLevel set on the chart body.
        val listOfPoints = intArrayOf(
            0,
            2,
            4,
            6,
            8,
            10
        )
        view?.findViewById<RightAxis>(R.id.right_axis)?.countOfItems = listOfPoints.size
        view?.findViewById<RightAxis>(R.id.right_axis)?.items = listOfPoints
        val params = view?.findViewById<RightAxis>(R.id.right_axis)?.layoutParams as? LinearLayout.LayoutParams
        params?.setMargins(
            0,
            0,
            0,
            mChartBody?.heightOfDate ?: 80
        )
        view?.findViewById<RightAxis>(R.id.right_axis)?.layoutParams = params
        view?.findViewById<RightAxis>(R.id.right_axis)?.invalidate()
    }

    /**
     * Returns 0 when the scroll view is missing or its first child is not a ChartBody.
     */
    private fun getHeightOfDateInChartBody(): Int {
        if (view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll) == null) return 0
        return (view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll)
            ?.getChildAt(0) as? ChartBody<*>)?.heightOfDate ?: 0
    }

    /**
     * One integer per platelet day in sorted order: integer division by 1000 truncates, so 152900
     * becomes 152, and a null count becomes 0.
     */
    private fun generateLineData(
        platelets: MutableList<PlateletItem>?
    ) = (0 until (platelets?.size ?: 0)).map { platelets?.get(it)?.platelet?.div(1000)?.toInt() ?: 0 }

    /**
     * Keys are dates in milliseconds, so two platelet items on the same date leave only the later
     * one in the map. Stress is the matched day's average truncated to an Int, so 6.8 becomes 6;
     * when the stress list is null every day gets 0.
     */
    private fun generateData(
        platelets: MutableList<PlateletItem>?,
        stressItems: MutableList<StatsStressItem>?
    ): MutableMap<Long, ChartModel> {
        val data = mutableMapOf<Long, ChartModel>()

        if (platelets != null) {
            if (stressItems == null) {
                for (it in platelets) {
                    val index = DateUtility.stringToDateInMilliseconds(it.key)
                    data[index] = ChartModel(0)
                }
            } else {
                for (it in platelets) {
                    val index = DateUtility.stringToDateInMilliseconds(it.key)
                    // Stress is matched to a platelet day by key; a day without stress gets 0.
                    val stressItem = stressItems.firstOrNull { stress -> stress.key == it.key }
                    data[index] = ChartModel(stressItem?.stressStats?.averageStress?.toInt() ?: 0)
                }
            }
        }
        val activity = activity
        if (activity != null) {
            mGenerateMedicationsListener?.generateMedications(
                BaseUtils.convertDpToPixel(activity, 1f).toInt(),
                mWidthOfColumn
            )
        }
        return data
    }

    /**
     * Does nothing without a context. Otherwise it clears the scroll view so repeated calls do not
     * stack chart bodies, then configures and adds a new one.
     */
    private fun initializeChart(data: MutableMap<Long, ChartModel>, lineData: List<Int>) {
        val context = context ?: return
        view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll)?.apply {
            removeAllViews()
        }
        mChartBody = ChartBody(context)
        mChartBody?.countOfHours = 24
        // The parent must be a ReportsFragment or this cast throws; a null column width falls back
        // to 75.
        mChartBody?.columnWidth = (this.parentFragment as ReportsFragment).columnWidth ?: 75
        mChartBody?.textSize = BaseUtils.convertDpToPixel(context, 12f)
        mChartBody?.countOfItems = data.size
        mChartBody?.items = data
        mChartBody?.stressDrawable = resources.getDrawable(R.drawable.ic_stress_small)
        mChartBody?.maxStressLevel = 10
        mChartBody?.lineData = lineData
        mChartBody?.maxValueLineData = PLATELET_MAX
        view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll)?.addView(mChartBody)
        // Posted so the scroll to the saved progress runs after the new chart body has been laid
        // out.
        view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll)?.post {
            super.scrollViewsToProgress(mProgress)
        }
        mChartBody?.invalidate()
    }
}
