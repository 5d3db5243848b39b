/*
 * Assembles a HomePresenter from eight dependencies held as providers: a Context, a UserDao, the
 * CommonApi, ItpApi and DarkSkyApi interfaces, a FusedLocationProviderClient, a
 * PermissionRequestUtils and a SharedPrefersUtils. Nothing is resolved when the factory is built.
 * On each call, get resolves all eight and hands them to the constructor in the order it declares.
 * The static create and newInstance methods mirror the constructor and get, for callers that hold
 * providers or finished objects.
 */
package com.telrivel.itpmonitor.ui.home;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<ItpApi> itpApiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * The providers are only stored here and not called, so a dependency that cannot be created
   * fails only later, when get runs.
   */
  public HomePresenter_Factory(Provider<Context> contextProvider, Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<ItpApi> itpApiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.itpApiProvider = itpApiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HomePresenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no presenter is made.
    return new HomePresenter(contextProvider.get(), daoProvider.get(), apiProvider.get(), itpApiProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), permissionUtilsProvider.get(), prefsProvider.get());
  }

  public static HomePresenter_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<CommonApi> apiProvider,
      Provider<ItpApi> itpApiProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new HomePresenter_Factory(contextProvider, daoProvider, apiProvider, itpApiProvider, darkSkyApiProvider, locationProvider, permissionUtilsProvider, prefsProvider);
  }

  /**
   * Skips providers entirely: the caller must pass the eight objects in the constructor's order,
   * and each value, null included, reaches HomePresenter unchanged.
   */
  public static HomePresenter newInstance(Context context, UserDao dao, CommonApi api,
      ItpApi itpApi, DarkSkyApi darkSkyApi, FusedLocationProviderClient locationProvider,
      PermissionRequestUtils permissionUtils, SharedPrefersUtils prefs) {
    return new HomePresenter(context, dao, api, itpApi, darkSkyApi, locationProvider, permissionUtils, prefs);
  }
}
