package com.telrivel.itpmonitor.di.majorreports

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * A scoping annotation for our MajorReports component, used to help dagger understand the
 * lifecycle and scope of our dependencies.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForMajorReports
