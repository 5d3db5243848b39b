/*
 * Declares event names for stress-level changes on the home and update-symptoms screens, plus an
 * extra-data key.
 */
package com.telrivel.itpmonitor.utils

/**
 * Event constants
 */
const val EVENT_CHANGE_STRESS_LEVEL_FROM_HOME = "Change_stress_lvl_Home_screen"
const val EVENT_CHANGE_STRESS_LEVEL_FROM_SYMPTOMS = "Change_stress_lvl_Update_Symptoms_screen"

/**
 * Extra data name
 */
val EXTRA_DATA_KEY = "com.telrivel.itpmonitor.extra_key_1"
