/*
 * Holds one ITP tracker entry, which Gson reads and writes under the JSON keys given by
 * @SerializedName, and implements Tracker. Symptom, behaviour and function answers are stored as
 * separate Int fields. Derived getters recompute their counts from those fields on every read and
 * never use the stored sumFunctions or sumSymptoms values. isOnlyPlateletTracked combines the
 * three counts with the remaining optional fields to tell whether a saved entry holds nothing but
 * a platelet count.
 */
package com.telrivel.itpmonitor.model

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.File
import com.telrivel.common.model.Medication
import com.telrivel.common.model.Mood
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Tracker
import com.telrivel.common.utils.toBoolean

/**
 * Every property is a mutable var with a default, so an entry can be built empty and filled in
 * later; nullable fields start as null, and each symptom, behaviour and function field starts at
 * 0.
 */
data class ItpTrackers(
    var id: Long? = null,
    @SerializedName("patient_id") var patientId: Long? = null,
    @SerializedName("created_at") var createdAt: Long? = null,
    @SerializedName("updated_at") var updatedAt: Long? = null,
    var date: String? = null,
    var weather: WeatherItp? = null,
    var note: Note? = null,

    @SerializedName("image_base_url") var imageBaseUrl: String? = null,
    @SerializedName("image_path") var imagePath: String? = null,
    var image: File? = null,

    @SerializedName("symptom_purple_bruises") var symptomBruises: Int = 0,
    @SerializedName("symptom_tiny_red_or_purple_dots") var symptomPurpleDots: Int = 0,
    @SerializedName("symptom_a_nosebleed") var symptomNosebleed: Int = 0,
    @SerializedName("symptom_bleeding_from_the_gums") var symptomGums: Int = 0,
    @SerializedName("symptom_blood_in_the_urine_or_stool") var symptomUrine: Int = 0,
    @SerializedName("symptom_excessive_bleeding_from_cuts_or_wounds") var symptomWounds: Int = 0,
    @SerializedName("symptom_heavy_menstrual_bleeding") var symptomMenstruation: Int = 0,
    @SerializedName("symptom_lumps_od_clotted_blood_under_the_skin") var symptomLumps: Int = 0,

    @SerializedName("behavior_fatigue") var behaviorFatigue: Int = 0,
    @SerializedName("behavior_missed_work_or_school") var behaviorMissedWork: Int = 0,
    @SerializedName("behavior_avoid_exercise") var behaviorAvoidExercise: Int = 0,
    @SerializedName("behavior_lose_sleep") var behaviorLoseSleep: Int = 0,
    @SerializedName("behavior_hide_my_skin_with_clothing") var behaviorHideSkin: Int = 0,

    @SerializedName("function_energy_level") var functionEnergyLevel: Int = 0,
    @SerializedName("function_mood") var functionMood: Int = 0,
    @SerializedName("function_outlook_on_life") var functionOutlookOnLife: Int = 0,
    @SerializedName("function_diet") var functionDiet: Int = 0,
    @SerializedName("function_weight") var functionWeight: Int = 0,
    @SerializedName("function_activity_level") var functionActivityLevel: Int = 0,
    @SerializedName("function_work_life") var functionWorkLife: Int = 0,
    @SerializedName("function_family_life") var functionFamilyLife: Int = 0,
    @SerializedName("function_social_life") var functionSocialLife: Int = 0,
    @SerializedName("function_sex_life") var functionSexLife: Int = 0,
    @SerializedName("function_overall_quality_of_life") var functionOverall: Int = 0,

    @SerializedName("platelet_count") var plateletCount: Long? = null,
    @SerializedName("sum_functions") var sumFunctions: Int = 0,
    @SerializedName("sum_symptoms") var sumSymptoms: Int = 0,

    var menstruation: Int? = null,
    var medications: List<Medication>? = null,
    override var dailyStress: StressLevel? = null,
    @SerializedName("is_default_preventive") var isDefaultPreventive: Int = 0,
    var moods: Mood? = Mood()
) : Tracker {
    // Returns moods, or a new Mood() when moods is null, so callers always get a non-null value;
    // that fallback is a fresh instance on each read and is not stored back into moods, so edits
    // to it are lost.
    override val mood: Mood
        get() {
            return moods ?: Mood()
        }

    /**
     * @return Number of abilities check mark
     */
    val abilityFunctionsCount: Int
        get() {
            // Counts fields, not their values: each of the eleven function fields adds at most
            // one, depending only on its toBoolean() result, whatever Int it holds.
            var count = 0
            if (functionEnergyLevel.toBoolean()) count++
            if (functionMood.toBoolean()) count++
            if (functionOutlookOnLife.toBoolean()) count++
            if (functionDiet.toBoolean()) count++
            if (functionWeight.toBoolean()) count++
            if (functionActivityLevel.toBoolean()) count++
            if (functionWorkLife.toBoolean()) count++
            if (functionFamilyLife.toBoolean()) count++
            if (functionSocialLife.toBoolean()) count++
            if (functionSexLife.toBoolean()) count++
            if (functionOverall.toBoolean()) count++
            return count
        }


    // Adds the eight symptom values as they are, so a field holding 2 adds 2; the result equals
    // the number of checked symptoms only while each field holds 0 or 1.
    val symptomsCount: Int
        get() = (symptomBruises + symptomPurpleDots + symptomNosebleed +
                symptomGums + symptomUrine + symptomWounds +
                symptomMenstruation + symptomLumps)

    // Same raw sum over the five behaviour fields, so behaviorFatigue = 1 and behaviorLoseSleep =
    // 1 give 2.
    val behaviourCount: Int
        get() = (behaviorFatigue +
                behaviorMissedWork + behaviorAvoidExercise +
                behaviorLoseSleep + behaviorHideSkin)

    // With id = 7, plateletCount = 150000 and every other checked field empty, this returns true;
    // setting symptomNosebleed = 1 makes symptomsCount 1, so it returns false.
    fun isOnlyPlateletTracked(): Boolean {
        // A null plateletCount counts as 0 and gives false. Weather, date, dailyStress, moods and
        // imagePath are not checked, so those may be set and the result can still be true.
        return (symptomsCount + behaviourCount + abilityFunctionsCount) == 0 &&
        (plateletCount ?: 0L) > 0L &&
        id != null &&
        medications.isNullOrEmpty() &&
        menstruation == null &&
        note == null &&
        image == null
    }
}
