/*
 * Assembles the reports screen's objects under the ForReports scope from the constructor's
 * activity and from parent bindings such as BoxStore, SharedPrefersUtils, ItpApi and Context. The
 * activity feeds the dialog manager, RxPermissions and the permission helper, while the system
 * DownloadManager comes from Context. The presenter receives the scoped DialogManager,
 * PermissionRequestUtils, RxPermissions and DownloadManager, together with a UserDao that it
 * builds from the store and preferences.
 */
package com.telrivel.itpmonitor.di.reports

import android.app.Activity
import android.app.DownloadManager
import android.content.Context

import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.reports.ReportsPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

/**
 * Module for reports
 */

@Module
class ReportsModule(private val activity: Activity) {

    /**
     * Provide user dao
     */
    @ForReports
    @Provides
    fun providesUserDao(boxStore: BoxStore, prefs: SharedPrefersUtils): UserDao {
        // Scoped to ForReports, so one UserDao is kept per ReportsComponent.
        return UserDao(boxStore, prefs)
    }

    /**
     * Provide dialog manager
     */
    @Provides
    @ForReports
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    /**
     * Provide rx permissions
     */
    @Provides
    @ForReports
    fun providesRxPermission(): RxPermissions {
        // Created from the activity, and the instance is kept per component for the presenter.
        return RxPermissions(activity)
    }

    /**
     * Provide rx permissions utils
     */
    @Provides
    @ForReports
    fun providesRxPermissionUtils(
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager
    ): PermissionRequestUtils {
        // Takes the scoped DialogManager and builds another RxPermissions from the same activity.
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    /**
     * Provide download manager
     */
    @Provides
    @ForReports
    fun providesDownloadManager(context: Context): DownloadManager {
        // Looks up the system download service; if the lookup returns null, the cast to a non-null
        // type throws.
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Provide reports presenter
     */
    @Provides
    @ForReports
    fun providesReportsPresenter(
        boxStore: BoxStore, prefs: SharedPrefersUtils, dialogManager: DialogManager,
        permissionRequestUtils: PermissionRequestUtils, api: ItpApi, permissions: RxPermissions,
        downloadManager: DownloadManager
    ): ReportsPresenter {
        // The UserDao here is a new construction from the same store and preferences.
        return ReportsPresenter(
            UserDao(boxStore, prefs), api, dialogManager, permissionRequestUtils,
            permissions, prefs, downloadManager
        )
    }
}
