/*
 * Gson model for one calendar day: the date, a max_symptoms value, a symptom presence flag sent as
 * an integer, and flags for notes and moods.
 */
package com.telrivel.itpmonitor.network.entity

import com.google.gson.annotations.SerializedName

data class CalendarItpResponse(@SerializedName("max_symptoms") var maxSymptoms:Int? = 0,
                               @SerializedName("is_exist") var isExistSymptom:Int?=0,
                               @SerializedName("date") var date: String?,
                               @SerializedName("has_note") var hasNote:Boolean?=false,
                               @SerializedName("has_moods") var hasMoods:Boolean?=false)
