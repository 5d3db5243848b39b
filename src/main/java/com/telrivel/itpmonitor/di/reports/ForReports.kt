package com.telrivel.itpmonitor.di.reports

import javax.inject.Scope

/**
 * Scope for reports sub component
 */

@Scope
@Retention
annotation class ForReports
