/*
 * Gson model for the itp block of the insight response: a count, a before_count value and the last
 * platelet entry.
 */
package com.telrivel.itpmonitor.network.entity

import com.google.gson.annotations.SerializedName

data class InsightItp(var count: Int? = 0,
                      @SerializedName("before_count") var countBefore: Int? = 0,
                      @SerializedName("platelet_last_entry")var plateletLastEntry:Int?=0)
