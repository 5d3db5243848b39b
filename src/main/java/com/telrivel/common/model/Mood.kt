package com.telrivel.common.model

import java.io.Serializable

/**
 * Mood levels of one day, each 0 (not felt) to 10.
 */
class Mood : Serializable {
    var sad: Int = 0
    var afraid: Int = 0
    var tired: Int = 0
    var angry: Int = 0
    var confused: Int = 0
    var happy: Int = 0
    var energetic: Int = 0
}
