package com.telrivel.common.di.mood

import javax.inject.Scope

/** Scope of the mood subcomponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForMood
