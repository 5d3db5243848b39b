/*
 * Produces ReportsPresenter objects for Dagger from seven held providers, covering data access,
 * the api, dialogs, permissions, preferences and downloads. Each call to get resolves all seven
 * and constructs a new presenter. newInstance does the same from values the caller already has,
 * without touching any provider. create is a static route to the constructor.
 */
package com.telrivel.itpmonitor.ui.reports;

import android.app.DownloadManager;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are only stored here. None is resolved until get is called, so building the factory
 * creates no dependency.
 */
public final class ReportsPresenter_Factory implements Factory<ReportsPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<ItpApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public ReportsPresenter_Factory(
      Provider<UserDao> daoProvider,
      Provider<ItpApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.permissionsProvider = permissionsProvider;
    this.prefsProvider = prefsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public ReportsPresenter get() {
    // All seven argument types are distinct, so a call reordered against the presenter constructor
    // fails to compile instead of passing the wrong object.
    return new ReportsPresenter(
        daoProvider.get(),
        apiProvider.get(),
        dialogManagerProvider.get(),
        permissionRequestUtilsProvider.get(),
        permissionsProvider.get(),
        prefsProvider.get(),
        downloadManagerProvider.get());
  }

  public static ReportsPresenter_Factory create(
      Provider<UserDao> daoProvider,
      Provider<ItpApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new ReportsPresenter_Factory(
        daoProvider,
        apiProvider,
        dialogManagerProvider,
        permissionRequestUtilsProvider,
        permissionsProvider,
        prefsProvider,
        downloadManagerProvider);
  }

  /**
   * Lets code that already holds every dependency build a presenter directly, in the same argument
   * order that get uses.
   */
  public static ReportsPresenter newInstance(
      UserDao dao,
      ItpApi api,
      DialogManager dialogManager,
      PermissionRequestUtils permissionRequestUtils,
      RxPermissions permissions,
      SharedPrefersUtils prefs,
      DownloadManager downloadManager) {
    return new ReportsPresenter(
        dao, api, dialogManager, permissionRequestUtils, permissions, prefs, downloadManager);
  }
}
