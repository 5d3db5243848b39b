/*
 * Dagger module that builds the behavior screen's graph around one Activity. The DialogManager and
 * the permission helper both wrap that Activity, and the presenter combines the permission helper,
 * a UserDao and the two APIs from the parent graph.
 */
package com.telrivel.itpmonitor.di.behavior

import android.app.Activity
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.behavior.BehaviorPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

@Module
class BehaviorModule(private val activity: Activity) {

    @Provides
    @ForBehavior
    fun providesUserDao(boxStore: BoxStore, prefs: SharedPrefersUtils): UserDao {
        return UserDao(boxStore, prefs)
    }

    @Provides
    @ForBehavior
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    /**
     * Takes the scoped DialogManager, so dialogs from permission requests go through the screen's
     * one manager.
     */
    @Provides
    @ForBehavior
    fun providesRxPermissionUtils(
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager
    ): PermissionRequestUtils {
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    @Provides
    @ForBehavior
    fun providesBehaviorPresenter(
        api: ItpApi,
        commonApi: CommonApi,
        permissionRequestUtils: PermissionRequestUtils,
        userDao: UserDao
    ): BehaviorPresenter {
        return BehaviorPresenter(api, commonApi, permissionRequestUtils, userDao)
    }

}
