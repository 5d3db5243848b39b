package com.telrivel.itpmonitor.di.majorsymptoms

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * A scoping annotation for our MajorSymptoms component, used to help dagger understand the
 * lifecycle and scope of our dependencies.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForMajorSymptoms
