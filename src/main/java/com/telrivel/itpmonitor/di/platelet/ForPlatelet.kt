package com.telrivel.itpmonitor.di.platelet

import javax.inject.Scope

/**
 * Scope for user add platelet submodule
 */
@Scope
@Retention
annotation class ForPlatelet
