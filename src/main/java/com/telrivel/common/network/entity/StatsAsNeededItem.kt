package com.telrivel.common.network.entity

/**
 * One as-needed medication row of the report: its name and one value per day. Ordered by name.
 */
class StatsAsNeededItem(val key: String, val medicDateValueList: List<StatsMedicDateValue>) :
        Comparable<StatsAsNeededItem> {
    override fun compareTo(other: StatsAsNeededItem): Int = key.compareTo(other.key)
}
