/*
 * Lists the four report sections: major symptoms, ability to function, platelet and mood.
 */
package com.telrivel.itpmonitor.model

enum class ReportsPosition {
    MAJOR_SYMPTOMS,
    ABILITY_TO_FUNCTIONS,
    PLATELET,
    MOOD
}
