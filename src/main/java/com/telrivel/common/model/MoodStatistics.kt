package com.telrivel.common.model

import java.io.Serializable

/**
 * Mood levels of one report day ("yyyy-MM-dd"); a missing level is null.
 */
class MoodStatistics : Serializable {
    var date: String? = null
    var sad: Int? = null
    var afraid: Int? = null
    var tired: Int? = null
    var angry: Int? = null
    var confused: Int? = null
    var happy: Int? = null
    var energetic: Int? = null
}
