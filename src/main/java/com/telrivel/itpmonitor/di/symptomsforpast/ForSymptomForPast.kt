/*
 * Defines a runtime-retained Dagger scope annotation for the past-symptoms subcomponent's
 * bindings.
 */
package com.telrivel.itpmonitor.di.symptomsforpast

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForSymptomForPast
