package com.telrivel.common.di.home

import javax.inject.Scope

/** Scope of the home subcomponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForHome
