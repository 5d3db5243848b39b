package com.telrivel.common.network.entity

import java.io.Serializable

/**
 * One day of a medication report row: how many were taken and how well they worked.
 */
class StatsMedicDateValue : Serializable {
    var date: String? = null
    var stats: Stats = Stats()

    class Stats : Serializable {
        var efficiency: Int = 0
        var count: Int = 0
    }
}
