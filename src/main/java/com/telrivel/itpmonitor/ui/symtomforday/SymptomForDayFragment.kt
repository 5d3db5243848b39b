/*
 * Shows one day's symptom record under a month calendar and forwards every button and calendar
 * event to a presenter, which answers by calling the view methods here. Each resume asks the
 * presenter to clear dates, refresh the date title, fill the calendar and load the current day's
 * record. The presenter then calls back with cell drawables, button states, the day's details,
 * medications and the platelet goal. Calendar cells are drawn by laying out an ItemCalendar view
 * offscreen and copying it into a bitmap. The last month shown is kept so that, once editing has
 * been opened, a rebuilt calendar opens on that month.
 */
package com.telrivel.itpmonitor.ui.symtomforday

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrivel.common.adapter.AsNeededMedicationsAdapter
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.model.Mood
import com.telrivel.common.view.DetachSafeCaldroidFragment
import com.telrivel.common.view.ItemCalendar
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.symptomforday.SymptomForDayModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsFragment
import com.telrivel.itpmonitor.ui.symptomsforpast.SymptomForPastFragment
import com.telrivel.itpmonitor.utils.ItpUtils
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidListener
import kotlinx.android.synthetic.main.fragment_symptom_for_day.*
import java.util.Date
import javax.inject.Inject

class SymptomForDayFragment : BaseMvpFragment<SymptomForDayView, SymptomForDayPresenter>(),
    SymptomForDayView {

    /**
     * Created in initCalendar; every calendar method below uses a safe call, so presenter
     * callbacks that arrive before it exists do nothing.
     */
    private var mCalendar: CaldroidFragment? = null
    /**
     * Set when the edit screen is opened and never cleared in this class, so every later
     * initCalendar reopens on mMonth and mYear.
     */
    private var isAfterEdit: Boolean = false
    /**
     * Last month and year reported by the calendar's onChangeMonth, kept in the form Caldroid
     * passes them so they can be handed back as its MONTH and YEAR arguments.
     */
    private var mMonth: Int = 0
    private var mYear: Int = 0

    companion object {
        fun newInstance(): SymptomForDayFragment = SymptomForDayFragment()
    }

    @Inject
    lateinit var mPresenter: SymptomForDayPresenter

    /**
     * The presenter comes only from injection, so injectPresenter must have run before this call,
     * or reading the lateinit property throws.
     */
    override fun createPresenter(): SymptomForDayPresenter = mPresenter

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(SymptomForDayModule())
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.symptom_for_day_title)
        // Runs on every resume, including a return from the edit or past screens, so the calendar
        // and the day's details are reloaded each time.
        mPresenter.clearDates()
        mPresenter.refreshDateView()
        mPresenter.fillCalendar()
        mPresenter.getSymptomNow()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_symptom_for_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCalendar()
        initClickListeners()
    }

    private fun initClickListeners() {
        // The buttons only forward to the presenter; whether the next arrows can be clicked is set
        // through setNextButtonEnabled.
        ivNext.setOnClickListener {
            mPresenter.onNextMonthClicked()
        }
        ivPrevious.setOnClickListener {
            mPresenter.onPreviousMonthClicked()
        }
        frameNextYear.setOnClickListener {
            mPresenter.onNextYearClicked()
        }
        framePreviousYear.setOnClickListener {
            mPresenter.onPreviousYearClicked()
        }
        fabAddSymptoms.setOnClickListener {
            mPresenter.onAddSymptomsClicked()
        }
        ivEdit.setOnClickListener {
            mPresenter.onEditSymptomsClicked()
        }
    }

    private val caldroidListener: CaldroidListener = object : CaldroidListener() {

        override fun onSelectDate(date: Date, view: View) {
            mPresenter.onSelectDate(date)
        }

        override fun onChangeMonth(month: Int, year: Int) {
            super.onChangeMonth(month, year)
            // Stored before the presenter is told, so initCalendar can restore this month if the
            // view is rebuilt after editing.
            mMonth = month
            mYear = year
            mPresenter.onMonthChanged(month, year)
        }
    }

    override fun onEditSymptomClicked(itp: ItpTrackers) {
        // Set before the push, so the recreated view's initCalendar sees it.
        isAfterEdit = true
        mAppActivity.mBackstack?.push(EditSymptomsFragment.newInstance(itp))
    }

    override fun onStartSymptomForPastClicked(itp: ItpTrackers) {
        // If the record has no date, the method returns without opening the past screen.
        mAppActivity.mBackstack?.push(SymptomForPastFragment.newInstance(itp.date ?: return))
    }

    override fun getSymptomDrawable(
        maxSeverity: Int,
        hasNote: Boolean,
        isSelected: Boolean,
        minModerate: Int,
        maxModerate: Int,
        isExist: Boolean
    ): Drawable? {
        // Chooses the cell type: any severity, note or existing record draws a symptom cell;
        // otherwise a selected date draws an empty selected cell, and an unselected date gets no
        // drawable. Example: maxSeverity 0, no note, not existing, selected gives a cell with
        // hasSymptoms false.
        val hasSymptoms: Boolean = when {
            maxSeverity != 0 || hasNote || isExist -> true
            isSelected -> false
            else -> return null
        }

        val cellView =
            ItemCalendar(
                context = activity as Context,
                isCellNormal = false,
                hasNotes = hasNote,
                isSelected = isSelected,
                hasSymptoms = hasSymptoms,
                maxSeverity = maxSeverity,
                minModerate = minModerate,
                maxModerate = maxModerate
            )

        cellView.isDrawingCacheEnabled = true
        // Minimum sizes are in pixels; measuring with UNSPECIFIED lets the cell pick its own size,
        // and the layout at the origin gives the drawing cache something to capture.
        cellView.minimumWidth = 180
        cellView.minimumHeight = 125

        cellView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        cellView.layout(
            0,
            0,
            cellView.measuredWidth,
            cellView.measuredHeight
        )

        cellView.buildDrawingCache(true)

        // The bitmap is copied out before the cache is turned off.
        val bitmap = Bitmap.createBitmap(cellView.drawingCache)
        cellView.isDrawingCacheEnabled = false

        return BitmapDrawable(bitmap)
    }

    override fun initSymptomView(itp: ItpTrackers?) {
        // A null record means nothing was logged: the details are hidden and the no-symptoms text
        // and add button are shown instead.
        if (itp != null) {
            // Set Note
            val note  = itp.note?.body ?: ""
            if(note.isNotEmpty()) {
                tvNote.text = note
                tvNote.visibility = View.VISIBLE
            } else {
                tvNote.visibility = View.GONE
            }
            // Set Stress Level
            tv_value_stress_level?.also {
                // A missing stress average shows "0"; toInt drops any fraction before formatting.
                val stressLevel = itp.dailyStress?.avgStress?.toInt()?.toString() ?: "0"
                it.text = String.format(getString(R.string.mood_format), stressLevel)
            }

            // Platelet count
            platelet_image.setColorFilter(Color.GRAY)

            // A null count is treated as 0 and shown as not set; the !! is reached only when
            // plateletCount was non-null and positive.
            val plateletNumber = itp.plateletCount ?: 0L
            if (plateletNumber > 0) {
                tv_platelet_count.text = ItpUtils.formatPlatelet(itp.plateletCount!!)
            } else {
                tv_platelet_count.setText(R.string.not_set)
            }

            initializeMoodView(itp.mood)
            tvNoSymptoms.visibility = View.GONE
            symptomContainer.visibility = View.VISIBLE
            fabAddSymptoms.visibility = View.GONE
        } else {
            symptomContainer.visibility = View.GONE
            tvNoSymptoms.visibility = View.VISIBLE
            fabAddSymptoms.visibility = View.VISIBLE
        }
    }

    private fun initializeMoodView(mood: Mood?){
        val greatestMood =  GreatestMood().calculateGreatestMood(mood)
        // A value above 0 shows the mood's icon, background, value and name; otherwise the value
        // is hidden, the name reads none and a default icon with no background is shown.
        if (greatestMood.value > 0) {
            iv_mood_icon?.setImageResource(greatestMood.drawableRes)
            iv_mood_icon?.setBackgroundResource(greatestMood.backgroundRes)
            tv_value_mood?.visibility = View.VISIBLE
            tv_value_mood?.text = String.format(getString(R.string.mood_format), greatestMood.value)
            tv_description_of_mood?.text = getString(greatestMood.moodName)
        } else {
            tv_value_mood?.visibility = View.GONE
            tv_description_of_mood?.text = getString(R.string.none)
            iv_mood_icon?.setImageResource(R.drawable.anxious_g)
            iv_mood_icon?.setBackgroundResource(0)
        }
    }

    override fun initializeAsNeededMedications(medications: List<Medication>) {
        // An empty list hides the whole medications group; otherwise a new adapter and layout
        // manager are set on every call.
        if (medications.isNotEmpty()) {
            this.group_medications_you_took.visibility = View.VISIBLE
            this.rv_medications.adapter =
                AsNeededMedicationsAdapter(medications)
            this.rv_medications.layoutManager = LinearLayoutManager(mAppActivity)
        } else {
            this.group_medications_you_took.visibility = View.GONE
        }
    }

    override fun initialPlateletsGoal(goal: Long) {
        tv_platelet_goal?.text = ItpUtils.formatPlatelet(goal)
    }

    override fun moveCalendarToDate(date: Date) {
        mCalendar?.moveToDate(date)
    }

    override fun fillCalendarDates(dates: Map<Date, Drawable>) {
        mCalendar?.setBackgroundDrawableForDates(dates)
    }

    override fun setCalendarDate(drawable: Drawable?, date: Date?) {
        mCalendar?.setBackgroundDrawableForDate(drawable, date)
    }

    override fun refreshCalendarView() {
        mCalendar?.refreshView()
    }

    override fun setNextButtonEnabled(isMonthEnabled: Boolean, isYearEnabled: Boolean) {

        // The white arrow marks an enabled button; the other image plus isEnabled false also
        // blocks clicks.
        if (isMonthEnabled) {
            ivNext.setImageResource(R.drawable.ic_arrow_right_white)
            ivNext.isEnabled = true
        } else {
            ivNext.setImageResource(R.drawable.ic_arrow_right)
            ivNext.isEnabled = false
        }

        // Both year arrows are switched together from the one flag.
        if (isYearEnabled) {
            ivNextYear1.setImageResource(R.drawable.ic_arrow_right_white)
            ivNextYear1.isEnabled = true
            ivNextYear2.setImageResource(R.drawable.ic_arrow_right_white)
            ivNextYear2.isEnabled = true
        } else {
            ivNextYear1.setImageResource(R.drawable.ic_arrow_right)
            ivNextYear1.isEnabled = false
            ivNextYear2.setImageResource(R.drawable.ic_arrow_right)
            ivNextYear2.isEnabled = false
        }
    }

    override fun setDateTitle(dateStr: String) {
        tvDate.text = dateStr
    }

    private fun initCalendar() {

        // The listener is attached before the fragment is added, so the first month change is
        // already reported.
        mCalendar = DetachSafeCaldroidFragment().also {
            it.setCaldroidListener(caldroidListener)
        }

        val args = Bundle().apply {
            putInt(CaldroidFragment.THEME_RESOURCE, R.style.CaldroidCalendarForDay)
            putBoolean(CaldroidFragment.SQUARE_TEXT_VIEW_CELL, false)

            // Without isAfterEdit no month is passed, and Caldroid opens on its default month.
            if (isAfterEdit) {
                putInt(CaldroidFragment.MONTH, mMonth)
                putInt(CaldroidFragment.YEAR, mYear)
            }
        }

        mCalendar?.arguments = args

        val transaction = childFragmentManager.beginTransaction()
        // Replace swaps out any calendar left in the container when the view is rebuilt, instead
        // of stacking a second one.
        transaction.replace(R.id.calendarContainer, mCalendar!!)
        transaction.commit()
    }
}
