package com.telrivel.common.model.statsreport

import com.telrivel.common.network.entity.StatsMedicDateValue

/**
 * One preventive medication row of the report: its name and one value per day. Ordered by name.
 */
class StatsPreventiveItem(val key: String, val medicDateValueList: List<StatsMedicDateValue>) :
        Comparable<StatsPreventiveItem> {
    override fun compareTo(other: StatsPreventiveItem): Int = key.compareTo(other.key)
}
