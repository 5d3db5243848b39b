/*
 * Dagger module that wires the symptom-editing presenter to an Activity-bound location client,
 * permission helper and dialog manager, a weather API client, and the database, preferences and
 * APIs from the parent graph. Each binding is scoped, so these objects are created once per
 * subcomponent.
 */
package com.telrivel.itpmonitor.di.editsymptoms

import android.app.Activity
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.DarkSkyRestClient
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

@Module
class EditSymptomsModule(val activity: Activity) {

    @Provides
    @ForEditSymptoms
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    /**
     * The fused location client is created from the Activity rather than from the injected
     * Context.
     */
    @Provides
    @ForEditSymptoms
    fun providesLocationProvider(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(activity)
    }

    @Provides
    @ForEditSymptoms
    fun providesRxPermissionUtils(
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager
    ): PermissionRequestUtils {
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    /**
     * Builds its own DarkSkyRestClient for each subcomponent, so this service is not shared with
     * other screens.
     */
    @Provides
    @ForEditSymptoms
    fun providesDarkSkyApi(): DarkSkyApi {
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @Provides
    @ForEditSymptoms
    fun providesEditSymptomsPresenter(
        context: Context,
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        api: ItpApi,
        darkSkyApi: DarkSkyApi,
        locationProvider: FusedLocationProviderClient,
        dialogManager: DialogManager,
        permissionRequestUtils: PermissionRequestUtils,
        commonApi: CommonApi
    ): EditSymptomsPresenter {
        // UserDao is constructed inline from BoxStore and prefs rather than bound, so nothing else
        // in this graph can inject it.
        return EditSymptomsPresenter(
            context,
            UserDao(boxStore, prefs),
            api,
            commonApi,
            darkSkyApi,
            locationProvider,
            dialogManager,
            permissionRequestUtils,
            prefs
        )
    }
}
