package com.telrivel.common.model

/**
 * A stored location.
 */
data class Coordinates(val lat: Double, val lng: Double) {
    /** "lat,lng", the form the weather API expects. */
    fun coordinates(): String? = "$lat,$lng"
}
