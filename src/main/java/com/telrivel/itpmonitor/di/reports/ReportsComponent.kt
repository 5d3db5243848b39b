package com.telrivel.itpmonitor.di.reports

import com.telrivel.itpmonitor.ui.reports.ReportsFragment
import com.telrivel.itpmonitor.ui.reports.ReportsPresenter

import dagger.Subcomponent

/**
 * Subcomponent for reports
 */

@ForReports
@Subcomponent(modules = [ReportsModule::class])
interface ReportsComponent {

    /**
     * Inject method for reports fragment
     */
    fun inject(fragment: ReportsFragment)

    /**
     * Provide reports presenter
     */
    fun presenterReports(): ReportsPresenter
}
