/*
 * Dagger scope annotation, retained at runtime, for the weather subcomponent's bindings.
 */
package com.telrivel.itpmonitor.di.weather

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForWeather
