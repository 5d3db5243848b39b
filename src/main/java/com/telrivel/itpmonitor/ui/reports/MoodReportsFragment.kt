/*
 * Shows seven mood value series as charts next to a row of dates, all built from lists passed in
 * through the fragment's arguments. newInstance packs the lists into a Bundle. onCreate unpacks
 * them and turns 30 dp into a pixel column size. onCreateView finds the date and chart scrollers
 * and hands them to the base class. onViewCreated then starts a background thread that builds the
 * date row and the charts. Views are created on that thread but changed only through handler
 * posts, so the clear, add and listener steps run in the order they were posted.
 */
package com.telrivel.itpmonitor.ui.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.telrivel.common.ui.reports.Report
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.chart.moodchart.Dates
import com.telrivel.common.view.chart.moodchart.MoodChartImproved
import com.telrivel.itpmonitor.R
import java.io.Serializable

class MoodReportsFragment() : Report() {

    /**
     * One entry per date column, and its size sets how many date items are drawn; each mood list
     * below sets its own chart's item count in the same way.
     */
    private lateinit var mDateOfMoods: List<Long>
    private lateinit var mSadMood: List<Int>
    private lateinit var mAfraidMood: List<Int>
    private lateinit var mTiredMood: List<Int>
    private lateinit var mAngryMood: List<Int>
    private lateinit var mConfusedMood: List<Int>
    private lateinit var mHappyMood: List<Int>
    private lateinit var mEnergeticMood: List<Int>
    private var mWidthOfColumn: Int = 0
    /**
     * Pixel size of 30 dp, from which both date and chart column widths are derived; it stays 0 if
     * no activity is attached when onCreate runs.
     */
    var squareSize = 0

    private var isTouchedMoodScroll = false

    private lateinit var mHsvDates: HorizontalScrollView
    private lateinit var mLlContainerForDates: LinearLayout
    private lateinit var mLlContainerForCharts: LinearLayout
    private lateinit var mHsvMoodChart: HorizontalScrollView

    companion object {

        private const val ARG_CURRENT_PROGRESS = "arg_current_progress"
        private const val ARG_DATES = "arg_dates"
        private const val ARG_SAD = "arg_sad"
        private const val ARG_AFRAID = "arg_afraid"
        private const val ARG_TIRED = "arg_tired"
        private const val ARG_ANGRY = "arg_angry"
        private const val ARG_CONFUSED = "arg_confused"
        private const val ARG_HAPPY = "arg_happy"
        private const val ARG_ENERGETIC = "arg_energetic"

        /**
         * Defaults are empty lists with room for 30 entries. Callers must pass real ArrayList<Int>
         * instances for the mood lists, because each one is cast before it is stored.
         */
        fun newInstance(
            dates: List<Long> = ArrayList(30),
            sadMoods: List<Int> = ArrayList(30),
            afraidMoods: List<Int> = ArrayList(30),
            tiredMoods: List<Int> = ArrayList(30),
            angryMoods: List<Int> = ArrayList(30),
            confusedMoods: List<Int> = ArrayList(30),
            happyMoods: List<Int> = ArrayList(30),
            energeticMoods: List<Int> = ArrayList(30),
            currentProgress: Float = 0.0F,
        ) =
            MoodReportsFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_CURRENT_PROGRESS, currentProgress)
                    // The dates go in as a Serializable rather than an integer list, so onCreate
                    // has to read them back with getSerializable under the same key.
                    putSerializable(ARG_DATES, dates as Serializable)
                    putIntegerArrayList(ARG_SAD, sadMoods as ArrayList<Int>)
                    putIntegerArrayList(ARG_AFRAID, afraidMoods as ArrayList<Int>)
                    putIntegerArrayList(ARG_TIRED, tiredMoods as ArrayList<Int>)
                    putIntegerArrayList(ARG_ANGRY, angryMoods as ArrayList<Int>)
                    putIntegerArrayList(ARG_CONFUSED, confusedMoods as ArrayList<Int>)
                    putIntegerArrayList(ARG_HAPPY, happyMoods as ArrayList<Int>)
                    putIntegerArrayList(ARG_ENERGETIC, energeticMoods as ArrayList<Int>)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the fragment was created without arguments.
        this.mProgress = arguments?.getFloat(ARG_CURRENT_PROGRESS) ?: 0F
        this.mDateOfMoods = arguments?.getSerializable(ARG_DATES) as MutableList<Long>
        mSadMood = arguments?.getIntegerArrayList(ARG_SAD) as MutableList<Int>
        mAfraidMood = arguments?.getIntegerArrayList(ARG_AFRAID) as MutableList<Int>
        mTiredMood = arguments?.getIntegerArrayList(ARG_TIRED) as MutableList<Int>
        mAngryMood = arguments?.getIntegerArrayList(ARG_ANGRY) as MutableList<Int>
        mConfusedMood = arguments?.getIntegerArrayList(ARG_CONFUSED) as MutableList<Int>
        mHappyMood = arguments?.getIntegerArrayList(ARG_HAPPY) as MutableList<Int>
        mEnergeticMood = arguments?.getIntegerArrayList(ARG_ENERGETIC) as MutableList<Int>
        activity?.let {
            // Worked example: if the helper returns 60.0, squareSize is 60. That makes date
            // columns 61 px wide, and chart columns 61.5 truncated to 61, so both rows line up.
            squareSize = BaseUtils.convertDpToPixel(it, 30F).toInt()
        }
    }

    override fun inflateColumn(): View {
        TODO("not implemented")
    }

    override fun setColumnData(view: View, index: Int) {
        TODO("not implemented")
    }

    override fun countElementOfDataPanel(): Int {
        TODO("not implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_mood_reports, container, false)
        mHsvDates = rootView.findViewById(R.id.hsv_dates_of_charts)
        mLlContainerForCharts = rootView.findViewById(R.id.ll_container_for_chart)
        mLlContainerForDates = rootView.findViewById(R.id.ll_container_for_date)
        mHsvMoodChart = rootView.findViewById(R.id.hsv_chart_body)
        // Both scrollers are registered together as one array, so the base class receives the date
        // row and chart body as a pair.
        super.registerScrollableHorizontalPanel(arrayOf(mHsvDates, mHsvMoodChart))

        // resize the treatment panel to the measured widths of the mood views
        rootView.post {
            // Runs in a post so the widths are read only after layout has measured the views; if
            // either view is absent, or resizeTreatmentPanel is null, nothing is resized.
            rootView.findViewById<View?>(R.id.view_sad_right)?.let { rightView ->
                rootView.findViewById<View?>(R.id.view_sad)?.let {
                    // The two widths go in as the first and third arguments, with 0 in the second
                    // and fourth.
                    resizeTreatmentPanel?.resizePanel(rightView.measuredWidth, 0, it.measuredWidth, 0)
                }
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dates are built before charts on this one thread, and each step only queues its
        // container changes on the handler.
        computationThread = Thread {
            initializeDates()
            initCharts()
            // This post is queued after the add posts from initializeDates and initCharts, so the
            // listener runs only after both sets of views have been added; it receives 1 dp in
            // pixels and squareSize.
            handler.post {
                mGenerateMedicationsListener?.let { listener ->
                    activity?.let {
                        listener.generateMedications(
                            BaseUtils.convertDpToPixel(
                                it,
                                1F
                            ).toInt(), squareSize
                        )
                    }
                }
            }
        }
        computationThread.start()
    }

    /**
     * Does nothing without an attached activity. Otherwise the clear is posted before the new
     * Dates view is built, so any old date row is removed before the new one is added.
     */
    fun initializeDates() {
        activity?.let {
            handler.post {
                mLlContainerForDates.removeAllViews()
            }
            val dates = Dates(it)
            dates.setTextSize(25F)
            dates.setData(mDateOfMoods)
            dates.setCountOfItems(mDateOfMoods.size)
            // With squareSize 60 each date column is 61 px, which matches the chart column width
            // after initChart truncates 61.5.
            dates.setWidthOfColumn(squareSize + 1)
            handler.post {
                mLlContainerForDates.addView(dates)
            }
        }
    }

    /**
     * Builds one chart per mood. All seven share a single LayoutParams instance with weight 1, so
     * a change to params affects every chart.
     */
    fun initCharts() {
        activity?.let {
            handler.post {
                mLlContainerForCharts.removeAllViews()
            }
            val sadMoodChart = MoodChartImproved(it)
            val afraidMoodChart = MoodChartImproved(it)
            val tiredMoodChart = MoodChartImproved(it)
            val angryMoodChart = MoodChartImproved(it)
            val confusedMoodChart = MoodChartImproved(it)
            val happyMoodChart = MoodChartImproved(it)
            val energeticMoodChart = MoodChartImproved(it)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.weight = 1F
            // Each chart is passed squareSize + 1.5 as its width and its own list's size as its
            // item count, so lists of different lengths give charts with different item counts.
            initChart(
                sadMoodChart,
                squareSize + 1.5F,
                mSadMood.size,
                mSadMood,
                params
            )
            initChart(
                afraidMoodChart,
                squareSize + 1.5F,
                mAfraidMood.size,
                mAfraidMood,
                params
            )
            initChart(
                tiredMoodChart,
                squareSize + 1.5F,
                mTiredMood.size,
                mTiredMood,
                params
            )
            initChart(
                angryMoodChart,
                squareSize + 1.5F,
                mAngryMood.size,
                mAngryMood,
                params
            )
            initChart(
                confusedMoodChart,
                squareSize + 1.5F,
                mConfusedMood.size,
                mConfusedMood,
                params
            )
            initChart(
                happyMoodChart,
                squareSize + 1.5F,
                mHappyMood.size,
                mHappyMood,
                params
            )
            initChart(
                energeticMoodChart,
                squareSize + 1.5F,
                mEnergeticMood.size,
                mEnergeticMood,
                params
            )
            // Charts are added in this fixed order, from sad to energetic, which is the order they
            // take in the container.
            handler.post {
                mLlContainerForCharts.addView(sadMoodChart)
                mLlContainerForCharts.addView(afraidMoodChart)
                mLlContainerForCharts.addView(tiredMoodChart)
                mLlContainerForCharts.addView(angryMoodChart)
                mLlContainerForCharts.addView(confusedMoodChart)
                mLlContainerForCharts.addView(happyMoodChart)
                mLlContainerForCharts.addView(energeticMoodChart)
            }
        }
    }

    /**
     * Sets layout params, data, a fixed maxLevel of 10, the item count and the column width,
     * truncating the float width to an int (61.5 becomes 61).
     */
    private fun initChart(
        initializedChart: MoodChartImproved,
        widthOfColumn: Float,
        countOfItems: Int,
        listMoodValues: List<Int>,
        layoutParams: LinearLayout.LayoutParams,
    ) {
        initializedChart.layoutParams = layoutParams
        initializedChart.setData(listMoodValues)
        initializedChart.maxLevel = 10
        initializedChart.setCountOfItems(countOfItems)
        initializedChart.setWidthOfColumn(widthOfColumn.toInt())
    }
}
