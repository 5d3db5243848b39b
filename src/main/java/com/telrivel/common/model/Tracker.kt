package com.telrivel.common.model

import java.io.Serializable

/**
 * A day's tracker entry of any app; each has the day's mood.
 */
interface Tracker : Serializable {
    val mood: Mood
}
