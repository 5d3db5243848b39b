/*
 * Extends the shared insight response with the itp block, which stays null when the JSON has no
 * itp key.
 */
package com.telrivel.itpmonitor.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.network.entity.CommonInsightResponse

class InsightResponse:CommonInsightResponse() {
    @SerializedName("itp")
    var insightsItp:InsightItp?=null
}
