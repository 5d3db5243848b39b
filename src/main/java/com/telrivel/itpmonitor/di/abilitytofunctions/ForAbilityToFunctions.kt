/*
 * Dagger scope marking bindings kept once per AbilityToFunctionsComponent instance.
 */
package com.telrivel.itpmonitor.di.abilitytofunctions

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForAbilityToFunctions
