package com.telrivel.common.model

import java.io.Serializable

/**
 * A day's tracker entry of any app; each has the day's mood and may have its stress level.
 */
interface Tracker : Serializable {
    val mood: Mood
    val dailyStress: StressLevel?
}
