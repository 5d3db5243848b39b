/*
 * Dagger module that builds the past-symptoms screen's dependencies from the Activity passed in.
 * Each provider is scoped with ForSymptomForPast, so one component instance reuses a single object
 * per binding. The presenter provider uses the dialog manager, location client, permission helper
 * and DarkSky service made here. Context, BoxStore, SharedPrefersUtils and ItpApi are not provided
 * in this module, so the parent graph has to bind them.
 */
package com.telrivel.itpmonitor.di.symptomsforpast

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
import com.telrivel.itpmonitor.ui.symptomsforpast.SymptomForPastPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class SymptomForPastModule(val activity: Activity) {

    @Provides
    @ForSymptomForPast
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @Provides
    @ForSymptomForPast
    fun providesLocationProvider(): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

    /**
     * RxPermissions and the helper are both tied to the same Activity, and the dialog manager
     * comes from the scoped provider above.
     */
    @Provides
    @ForSymptomForPast
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils {
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    @Provides
    @ForSymptomForPast
    fun providesDarkSkyApi(): DarkSkyApi {
        // Creates the DarkSky service through a fresh DarkSkyRestClient, once per component.
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @ForSymptomForPast
    @Provides
    fun providesSymptomsForPastPresenter(context: Context,
                                         boxStore: BoxStore,
                                         prefs: SharedPrefersUtils,
                                         darkSkyApi: DarkSkyApi,
                                         locationProvider: FusedLocationProviderClient,
                                         permissionRequestUtils: PermissionRequestUtils,
                                         itpApi: ItpApi): SymptomForPastPresenter {
        // The UserDao is built inline from the store and prefs rather than injected, so no other
        // binding shares it.
        return SymptomForPastPresenter(context, UserDao(boxStore, prefs), itpApi,
                darkSkyApi, locationProvider, permissionRequestUtils, prefs)
    }
}
