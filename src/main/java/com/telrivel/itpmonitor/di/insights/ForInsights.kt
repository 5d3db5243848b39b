package com.telrivel.itpmonitor.di.insights

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * A scoping annotation for our Insights component, used to help dagger understand the
 * lifecycle and scope of our dependencies.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForInsights
