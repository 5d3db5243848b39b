/*
 * Contract the presenter uses to drive the day screen: calendar cell drawables and refreshes,
 * next-button states, the date title, the selected day's record, its medications, the platelet
 * goal, and opening the past and edit screens. getSymptomDrawable is nullable so a date can be
 * left without a drawable.
 */
package com.telrivel.itpmonitor.ui.symtomforday

import android.graphics.drawable.Drawable
import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication
import com.telrivel.itpmonitor.model.ItpTrackers
import java.util.Date

interface SymptomForDayView : BaseView {

    fun fillCalendarDates(dates: Map<Date, Drawable>)
    fun setCalendarDate(drawable: Drawable?, date: Date?)

    fun refreshCalendarView()

    fun setNextButtonEnabled(isMonthEnabled: Boolean, isYearEnabled: Boolean)
    fun setDateTitle(dateStr: String)
    fun moveCalendarToDate(date: Date)

    fun getSymptomDrawable(
        maxSeverity: Int,
        hasNote: Boolean,
        isSelected: Boolean,
        minModerate: Int,
        maxModerate: Int,
        isExist: Boolean
    ): Drawable?

    fun initSymptomView(itp: ItpTrackers?)
    fun initializeAsNeededMedications(medications: List<Medication>)
    fun initialPlateletsGoal(goal: Long)
    fun onStartSymptomForPastClicked(itp: ItpTrackers)
    fun onEditSymptomClicked(itp: ItpTrackers)
}
