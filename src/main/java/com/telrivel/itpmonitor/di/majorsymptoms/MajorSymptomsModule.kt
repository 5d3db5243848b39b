/*
 * Supplies the major symptoms screen's bindings from the Activity given to the constructor, each
 * held once per MajorSymptomsComponent through the ForMajorSymptoms scope. The dialog manager
 * feeds the permission helper. The helper, location client, DarkSky client and UserDao all flow
 * into the presenter, while ItpApi, Context, BoxStore and SharedPrefersUtils come from elsewhere
 * in the graph.
 */
package com.telrivel.itpmonitor.di.majorsymptoms

import android.app.Activity
import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.DarkSkyRestClient
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class MajorSymptomsModule(val activity: Activity)
{

    /**
     * Unlike in the home module, UserDao is a scoped binding here, so the presenter and anything
     * else in this component receive the same instance.
     */
    @ForMajorSymptoms
    @Provides
    fun providesUserDao(boxStore: BoxStore, prefs: SharedPrefersUtils): UserDao
    {
        return UserDao(boxStore, prefs)
    }

    @ForMajorSymptoms
    @Provides
    fun providesLocationProvider(): FusedLocationProviderClient
    {
        return LocationServices.getFusedLocationProviderClient(activity)
    }

    @ForMajorSymptoms
    @Provides
    fun providesDialogManager(): DialogManager
    {
        return DialogManager(activity)
    }

    @ForMajorSymptoms
    @Provides
    fun providesRxPermissionUtils(
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager
    ): PermissionRequestUtils
    {
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    @ForMajorSymptoms
    @Provides
    fun providesDarkSkyApi(): DarkSkyApi
    {
        // A new DarkSky client is built for each component instance, separate from the one the
        // home module creates.
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @ForMajorSymptoms
    @Provides
    fun providesMajorSymptomsPresenter(
        api: ItpApi,
        userDao: UserDao,
        darkSkyApi: DarkSkyApi,
        permissionRequestUtils: PermissionRequestUtils,
        locationProviderClient: FusedLocationProviderClient,
        prefs: SharedPrefersUtils,
        context: Context
    ): MajorSymptomsPresenter
    {
        // The arguments are positional, with api first and context last, an order that differs
        // from HomePresenter's constructor.
        return MajorSymptomsPresenter(
            api,
            darkSkyApi,
            userDao,
            permissionRequestUtils,
            locationProviderClient,
            prefs,
            context
        )
    }

}
