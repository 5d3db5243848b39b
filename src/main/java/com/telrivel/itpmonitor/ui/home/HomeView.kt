/*
 * Declares the callbacks HomePresenter uses to render today's tracker: symptoms, greatest mood,
 * summed function score and medication summary. It also declares the callbacks that receive a
 * prepared tracker for symptom, platelet, function, mood and medication actions.
 */
package com.telrivel.itpmonitor.ui.home

import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.home.HomeViewCommon
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp

import java.util.ArrayList

interface HomeView : HomeViewCommon {

    fun onStartSymptomClicked(itpTrackers: ItpTrackers)

    fun onEditSymptomClicked(itpTrackers: ItpTrackers)

    fun onPlateletClicked(itpTrackers: ItpTrackers)

    fun initSymptomsView(itpTrackers: ItpTrackers)

    fun onAbilityToFunctionClicked(itpTracker: ItpTrackers)

    fun onMoodsClicked(itpTrackers: ItpTrackers)

    fun  initMedicationsView(medications: String, countOfMedications: Int)

    /**
     * HomePresenter passes trackerId 0 when no tracker id exists, and sets isCreateMedications
     * when the tracker has no medications.
     */
    fun updateMedications(trackerId: Long, medications: ArrayList<Medication>? = null,
                          date: String, isCreateMedications: Boolean,
                          weather: WeatherItp?)

    fun  initMoodView(greatestMood: GreatestMood)

    fun  initAbilityToFunctionsView(count: Int)
}
