/*
 * Supplies home-screen bindings built around the Activity passed to the constructor, each kept as
 * one instance per HomeComponent because of the ForHome scope. The dialog manager feeds the
 * permission helper, and the permission helper and location client flow into the presenter. The
 * presenter also takes bindings such as BoxStore, CommonApi and ItpApi, which this module does not
 * provide and which must come from elsewhere in the graph.
 */
package com.telrivel.itpmonitor.di.home

import android.app.Activity
import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.telrivel.common.db.UserDao
import com.telrivel.common.di.home.ForHome
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.DarkSkyRestClient
import com.telrivel.common.ui.home.HomePresenterCommon
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.home.HomePresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class HomeModule(val activity: Activity)
{

    @ForHome
    @Provides
    fun providesDialogManager(): DialogManager
    {
        return DialogManager(activity)
    }

    @ForHome
    @Provides
    fun providesLocationProvider(): FusedLocationProviderClient
    {
        return LocationServices.getFusedLocationProviderClient(activity)
    }

    @ForHome
    @Provides
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils
    {
        // The dialogManager parameter is the scoped DialogManager from this module, so the
        // permission helper and every other ForHome consumer share one dialog manager.
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    @ForHome
    @Provides
    fun providesDarkSkyApi(): DarkSkyApi
    {
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @ForHome
    @Provides
    fun providesHomePresenter(
        context: Context,
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        api: CommonApi,
        darkSkyApi: DarkSkyApi,
        locationProvider: FusedLocationProviderClient,
        permissionRequestUtils: PermissionRequestUtils,
        itpApi: ItpApi
    ): HomePresenterCommon
    {
        // UserDao is created here rather than injected, so this presenter gets its own instance.
        // The arguments are positional, and their order differs from MajorSymptomsPresenter's.
        return HomePresenter(
            context,
            UserDao(boxStore, prefs),
            api,
            itpApi,
            darkSkyApi,
            locationProvider,
            permissionRequestUtils,
            prefs
        )
    }
}
