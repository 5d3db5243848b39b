package com.telrivel.itpmonitor.di.symptomforday

import javax.inject.Scope

/**
 * Scope for symptoms for day sub component
 */

@Scope
@Retention
annotation class ForSymptomForDay
