/*
 * Dagger scope for bindings shared once per BehaviorComponent instance.
 */
package com.telrivel.itpmonitor.di.behavior

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForBehavior
