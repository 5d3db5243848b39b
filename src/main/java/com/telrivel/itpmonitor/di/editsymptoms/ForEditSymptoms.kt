/*
 * Dagger scope for bindings kept once per EditSymptomsComponent instance.
 */
package com.telrivel.itpmonitor.di.editsymptoms

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForEditSymptoms
