/*
 * Subcomponent scoped by ForMajorReports; a UserDao requested through userDao() or the fragment's
 * injection resolves to one scoped instance per component.
 */
package com.telrivel.itpmonitor.di.majorreports

import com.telrivel.common.db.UserDao
import com.telrivel.itpmonitor.ui.reports.MajorSymptomsReportsFragment

import dagger.Subcomponent

@ForMajorReports
@Subcomponent(modules = [(MajorReportsModule::class)])
interface MajorReportsComponent
{
    fun userDao(): UserDao
    fun inject(fragment: MajorSymptomsReportsFragment)

}
