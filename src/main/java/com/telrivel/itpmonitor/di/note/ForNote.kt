package com.telrivel.itpmonitor.di.note

import javax.inject.Scope

/**
 * Scope for user add note submodule
 */
@Scope
@Retention
annotation class ForNote
