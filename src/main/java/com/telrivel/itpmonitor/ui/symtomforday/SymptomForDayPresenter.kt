/*
 * Drives a symptom calendar with a day detail. Each day's summary from the API is turned into a
 * normal and a selected drawable supplied by the view, and these are pushed to the calendar.
 * Picking a past day swaps the highlight and loads that day's tracker, which feeds medications,
 * platelet goal and the symptom view. mCalendarDates holds what each day shows,
 * mCalendarCurrentDates the selected variants, and mLastSelectedDate the highlighted day with the
 * icon to restore. Month and year navigation move mDateLabel; onMonthChanged also resets the fetch
 * range and refills the calendar.
 */
package com.telrivel.itpmonitor.ui.symtomforday

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Pair
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.toBoolean
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.network.entity.CalendarItpResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class SymptomForDayPresenter @Inject constructor(private val resources: Resources,
                                                 private val api: ItpApi,
                                                 val userDao: UserDao) : BaseRxPresenter<SymptomForDayView>() {

    /**
     * Tracker last loaded for mChosenDate; add and edit actions act on it.
     */
    var mItpTracker: ItpTrackers? = null

    /**
     * Month shown in the title and the anchor for month and year navigation; it starts at the
     * current time.
     */
    private var mDateLabel: DateTime
    private var mChosenDate: DateTime
    /**
     * Request range for fillCalendar, kept in the string form of BaseUtils.getStringDateResponse.
     */
    private var mDateFrom: String
    private var mDateTo: String
    /**
     * Drawable each day shows; the selected day holds its selected variant here until the
     * selection moves.
     */
    private val mCalendarDates = HashMap<Date, Drawable?>()
    private val mCalendarCurrentDates = HashMap<Date, Drawable?>()

    /**
     * Highlighted day paired with its normal drawable, written back into mCalendarDates when
     * another day is chosen.
     */
    private var mLastSelectedDate: Pair<Date, Drawable?>?

    init {
        mDateLabel = DateTime.now()
        mChosenDate = mDateLabel
        // Starting in the middle of month 5, this gives the last day of month 3 to the last day of
        // month 5; onMonthChanged instead starts at the first day.
        mDateFrom = BaseUtils.getStringDateResponse(mDateLabel.minusMonths(2).withDayOfMonth(mDateLabel.minusMonths(2).dayOfMonth().maximumValue))
        mDateTo = BaseUtils.getStringDateResponse(mDateLabel.withDayOfMonth(mDateLabel.dayOfMonth().maximumValue))

        // Today starts selected with a transparent drawable, so the first selection change
        // restores that.
        mLastSelectedDate = Pair(mDateLabel.toDate(), resources.getDrawable(R.drawable.shape_calendar_today_transparent))
    }

    /**
     * Only the two maps are emptied; mLastSelectedDate and the date range stay.
     */
    fun clearDates() {
        mCalendarDates.clear()
        mCalendarCurrentDates.clear()
    }

    fun fillCalendar() {
        view?.showProgress(true)
        // Null entries are dropped before drawables are built, and progress is hidden on both
        // success and error.
        val disposableCalendar = api.getCalendarItp(mDateFrom, mDateTo)
                .map { it.filterNotNull() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<CalendarItpResponse>>() {
                    override fun onNext(symptomList: List<CalendarItpResponse>) {
                        prepareCalendarDrawables(symptomList)

                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                    }
                })

        mDisposable?.add(disposableCalendar)
    }

    /**
     * Null and future dates are ignored, so no highlight or fetch happens for them.
     */
    fun onSelectDate(date: Date?) {
        date ?: return
        val chosenDate = DateTime(date)
        if (chosenDate.isAfterNow) return

        // Restore the old day's normal icon first, then paint the new day's selected icon.
        view?.setCalendarDate(mLastSelectedDate?.second, mLastSelectedDate?.first)
        view?.setCalendarDate(mCalendarCurrentDates[date], date)

        // Writing the old normal icon back keeps a later fillCalendarDates from showing it
        // highlighted; lookups match the exact Date key stored by putSymptom.
        mLastSelectedDate?.let { mCalendarDates[it.first] = it.second }
        mLastSelectedDate = Pair(date, mCalendarDates[date])
        mChosenDate = chosenDate
        val dateString = BaseUtils.getStringDateResponse(chosenDate)
        getSymptomsForDay(dateString)
        view?.refreshCalendarView()

    }

    /**
     * Reloads the tracker for the day already chosen, for example after returning from an edit.
     */
    fun getSymptomNow() {
        val dateString = BaseUtils.getStringDateResponse(mChosenDate)
        getSymptomsForDay(dateString)
    }

    private fun getSymptomsForDay(strDate: String) {
        view?.showProgress(true)
        val disposable = api.getItpTrackers(strDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ItpTrackers>() {
                    override fun onNext(result: ItpTrackers?) {
                        mItpTracker = result
                        // Medications go to the view before the attached check, using
                        // completeMedications; the platelet goal falls back to 0 when no user is
                        // stored.
                        initialTreatments(mItpTracker?.medications)
                        ifViewAttached { attachedView ->
                            attachedView.run {
                                val currentUser = userDao.currentUser
                                this.initialPlateletsGoal(currentUser?.plateletGoal ?: 0L)
                                this.showProgress(false)
                                // A default preventive tracker is shown as empty, but mItpTracker
                                // still holds it, so adding reuses it and clears the flag.
                                if (result?.isDefaultPreventive.toBoolean()) {
                                    initSymptomView(null)
                                } else {
                                    initSymptomView(result)
                                }
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        view?.initSymptomView(null)
                        view?.showProgress(false)
                        // With no tracker held, onAddSymptomsClicked builds a new one for
                        // mChosenDate and edit does nothing.
                        mItpTracker = null
                    }
                })
        mDisposable?.add(disposable)
    }

    /**
     * A null or empty list sends an empty list to the view; otherwise only completed medications
     * are sent.
     */
    fun initialTreatments(treatments: List<Medication>?) {
        treatments?.let {
            if (it.isNotEmpty()) {
                ifViewAttached { view ->
                    view.initializeAsNeededMedications(completeMedications(it))
                }
            } else {
                ifViewAttached { view ->
                    view.initializeAsNeededMedications(emptyList())
                }
            }
        } ?: run {
            ifViewAttached { view ->
                view.initializeAsNeededMedications(emptyList())
            }
        }
    }

    /**
     * Keeps medications whose medicationId matches a stored Medication with preventive equal to 0
     * and that pass the count check, copying id and name from the stored entry into the given
     * object. With no store or no stored medications the result is empty. For example, a
     * medication with medicationId 7 matched to stored id 7, preventive 0, gets the stored name
     * and is kept.
     */
    private fun completeMedications(medications: List<Medication>?): List<Medication> {
        medications ?: return arrayListOf()

        val fullMedication = arrayListOf<Medication>()
        val medicationsDb = userDao.boxStore?.boxFor(Medication::class.java)?.all
        Timber.d("Getting collection $medicationsDb")

        Observable.just(medicationsDb)

        medicationsDb?.let { list ->
            //complete full name
            if (list.isNotEmpty()) {
                for (medication in medications) {
                    for (storedMedication in list) {
                        if (medication.medicationId != null && medication.medicationId == storedMedication.id) {
                            if (medication.count ?: 0 > 0) {
                                if (storedMedication.preventive != null && storedMedication.preventive == 0) {

                                    medication.id = storedMedication.id
                                    medication.name = storedMedication.name

                                    fullMedication.add(medication)
                                }
                            }
                        }
                    }
                }
            }

        }
        return fullMedication

    }

    /**
     * Reuses the held tracker, clearing isDefaultPreventive, or starts a new one dated
     * mChosenDate.
     */
    fun onAddSymptomsClicked() {
        val itpTrackers = if (mItpTracker != null) {
            //reset the default preventive flag
            mItpTracker?.isDefaultPreventive = 0
            mItpTracker
        } else {
            ItpTrackers(date = BaseUtils.getStringDateResponse(mChosenDate))
        }
        itpTrackers?.let {
            ifViewAttached { view ->
                view.onStartSymptomForPastClicked(it)
            }
        }
    }


    /**
     * Does nothing when no tracker is held.
     */
    fun onEditSymptomsClicked() {
        mItpTracker?.let {
            view?.onEditSymptomClicked(it)
        }
    }


    /**
     * Fetch range runs from the first day two months back to the last day of the next month: month
     * 5 gives month 3 day 1 to the last day of month 6. The calendar is refilled even when month
     * or year is not positive; only the label update needs both to be positive.
     */
    fun onMonthChanged(month: Int, year: Int) {

        val dateFrom = DateTime().withYear(year).withMonthOfYear(month).minusMonths(2)
        val firstDayTwoMonthsBack = DateTime().withYear(dateFrom.year).withMonthOfYear(dateFrom.monthOfYear).withDayOfMonth(1)
        val dateNext = DateTime().withYear(year).withMonthOfYear(month).plusMonths(1)
        val lastDayNextMonth = DateTime().withYear(dateNext.year).withMonthOfYear(dateNext.monthOfYear).withDayOfMonth(dateNext.dayOfMonth().maximumValue)
        mDateFrom = BaseUtils.getStringDateResponse(firstDayTwoMonthsBack)
        mDateTo = BaseUtils.getStringDateResponse(lastDayNextMonth)
        fillCalendar()

        if (year > 0 && month > 0) {
            mDateLabel = DateTime().withDate(year, month, 1)
            refreshDateView()
            view?.refreshCalendarView()
        }
    }

    /**
     * Advances only when the result is still before now.
     */
    fun onNextMonthClicked() {
        val nextMonthDate = DateTime(mDateLabel).plusMonths(1)
        if (nextMonthDate.isBefore(DateTime.now())) {
            mDateLabel = nextMonthDate
            view?.moveCalendarToDate(mDateLabel.toDate())
            refreshDateView()
        }

    }

    /**
     * Going back has no lower limit.
     */
    fun onPreviousMonthClicked() {
        mDateLabel = mDateLabel.minusMonths(1)
        view?.moveCalendarToDate(mDateLabel.toDate())
        refreshDateView()
    }

    fun onNextYearClicked() {
        val nextYearDate = DateTime(mDateLabel).plusYears(1)
        if (nextYearDate.isBefore(DateTime.now())) {
            mDateLabel = nextYearDate
            view?.moveCalendarToDate(mDateLabel.toDate())
            refreshDateView()
        }
    }

    fun onPreviousYearClicked() {
        mDateLabel = mDateLabel.minusYears(1)
        view?.moveCalendarToDate(mDateLabel.toDate())
        refreshDateView()
    }

    /**
     * Buttons are enabled when one month or one year ahead is not after now, mirroring the checks
     * in onNextMonthClicked and onNextYearClicked.
     */
    fun refreshDateView() {
        val isNextMonthEnabled = !mDateLabel.plusMonths(1).isAfterNow
        val isNextYearEnabled = !mDateLabel.plusYears(1).isAfterNow

        view?.setNextButtonEnabled(isNextMonthEnabled, isNextYearEnabled)

        view?.setDateTitle(BaseUtils.formatMonthNote(mDateLabel))
    }

    /**
     * Entries are added to what mCalendarDates already holds; days without a drawable are left out
     * of what the view receives.
     */
    fun prepareCalendarDrawables(itpSymptoms: List<CalendarItpResponse>) {
        for (itpSymptom in itpSymptoms) {
            putSymptom(itpSymptom)
        }
        view?.fillCalendarDates(mCalendarDates.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
        view?.refreshCalendarView()
    }

    private fun putSymptom(symptom: CalendarItpResponse) {
        // Store the normal and selected calendar drawables for the symptom's day
        if (TextUtils.isEmpty(symptom.date)) {
            return
        }

        // A date that fails to parse gives null and the entry is skipped.
        val dateTime = BaseUtils.getDateFromStringDateResponse(symptom.date)

        dateTime?.let {
            // A day counts as having data when a symptom exists or moods were recorded.
            val hasData = symptom.isExistSymptom.toBoolean() || symptom.hasMoods ?: false
            var iconDrawable: Drawable? = null
            var iconDrawableSelected: Drawable? = null

            // Drawables come only from an attached view; otherwise both stay null, the selected
            // map stores null and mCalendarDates is left unchanged.
            ifViewAttached { view ->
                iconDrawable = view.getSymptomDrawable(symptom.maxSymptoms ?: 0, symptom.hasNote
                        ?: false,
                        false, minModerate = 3, maxModerate = 5, isExist = hasData)
                iconDrawableSelected = view.getSymptomDrawable(symptom.maxSymptoms ?: 0, symptom.hasNote
                        ?: false,
                        true, minModerate = 3, maxModerate = 5, isExist = hasData)
            }


            mCalendarCurrentDates[it.toDate()] = iconDrawableSelected

            // Compared at start of day so differing times still match; the selected day shows its
            // selected icon while its normal icon is kept in mLastSelectedDate for restoring.
            if (DateTime(mLastSelectedDate?.first).withTimeAtStartOfDay() == it.withTimeAtStartOfDay()) {
                mLastSelectedDate = Pair(it.toDate(), iconDrawable)
                mCalendarDates[it.toDate()] = iconDrawableSelected
            } else if (iconDrawable != null) {
                mCalendarDates[it.toDate()] = iconDrawable
            }
        }

    }

}
