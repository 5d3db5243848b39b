/*
 * Dagger subcomponent for the home screen, scoped by ForHome, that hands out the home presenter
 * and injects HomeFragmentAbs instances.
 */
package com.telrivel.itpmonitor.di.home

import com.telrivel.common.di.home.ForHome
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.home.HomePresenterCommon

import dagger.Subcomponent

@ForHome
@Subcomponent(modules = [(HomeModule::class)])
interface HomeComponent
{
    fun presenterHome(): HomePresenterCommon
    fun inject(fragment: HomeFragmentAbs)
}
