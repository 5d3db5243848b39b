/*
 * Defines the calls the symptom editing screen must answer. It opens editors for symptoms,
 * medications, functions, notes, mood and behavior with the current ItpTrackers. It refreshes
 * single sections such as platelets, stress and menstruation, and it handles a refused weather
 * permission.
 */
package com.telrivel.itpmonitor.ui.editsymptoms

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp

import java.util.ArrayList

interface EditSymptomsView: BaseView {

    fun setTitle(title: String)

    fun editSymptoms(itpTrackers: ItpTrackers)
    fun updateItpView(itp: ItpTrackers)
    fun updatePlateletView(platelet: Long)
    fun showPlateletDialog(platelet: Long)
    /**
     * Because medications has a default that comes before date, callers that omit it must pass
     * date and the later arguments by name. Overriding implementations cannot change that default.
     */
    fun editMedications(dtoId: Long, medications: ArrayList<Medication>? = null, date: String,
                        isCreateMedications: Boolean, weather: WeatherItp?)
    fun updateMedicationsView(itp: ItpTrackers)
    fun editFunctions(itpTrackers: ItpTrackers)
    fun editNotes(itpTrackers: ItpTrackers)

    fun setMenstruationVisibility(isVisible: Boolean)
    fun updateMenstruationView(isChecked: Boolean)
    fun updateStressView(dailyStress: Int)
    fun onMoodClicked(itpTrackers: ItpTrackers)
    fun initMoodView(greatestMood: GreatestMood)

    fun returnToPreviousScreen()

    // weather methods
    fun weatherPermissionsDenied()

    fun initWeatherView(weather: WeatherItp?)
    fun editBehavior(itpTrackers: ItpTrackers)
}
