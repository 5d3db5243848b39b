/*
 * Dagger scope for bindings kept once per EnterMedicationComponent instance.
 */
package com.telrivel.itpmonitor.di.entermedications

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForEnterMedication
