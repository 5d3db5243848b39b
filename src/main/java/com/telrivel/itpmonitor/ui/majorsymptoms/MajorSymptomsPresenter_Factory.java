/*
 * Builds MajorSymptomsPresenter objects from seven providers: ItpApi, DarkSkyApi, UserDao,
 * PermissionRequestUtils, FusedLocationProviderClient, SharedPrefersUtils and Context. The
 * constructor only records the providers. On each call, get resolves all seven and passes them in
 * exactly this sequence. That sequence is not the one HomePresenter_Factory uses, so it must track
 * MajorSymptomsPresenter's own constructor. The static create method wraps providers in a new
 * factory, and newInstance serves callers that already have the objects.
 */
package com.telrivel.itpmonitor.ui.majorsymptoms;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MajorSymptomsPresenter_Factory implements Factory<MajorSymptomsPresenter> {
  private final Provider<ItpApi> apiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<Context> contextProvider;

  /**
   * No provider is called here, so constructing the factory creates none of the dependencies.
   */
  public MajorSymptomsPresenter_Factory(Provider<ItpApi> apiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider, Provider<UserDao> userDaoProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.locationProvider = locationProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MajorSymptomsPresenter get() {
    // Arguments are evaluated left to right, so the ItpApi provider is called first and the
    // Context provider last. If one provider throws, the providers after it are never reached and
    // no presenter is returned.
    return new MajorSymptomsPresenter(apiProvider.get(), darkSkyApiProvider.get(), userDaoProvider.get(), permissionUtilsProvider.get(), locationProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static MajorSymptomsPresenter_Factory create(Provider<ItpApi> apiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider, Provider<UserDao> userDaoProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<Context> contextProvider) {
    return new MajorSymptomsPresenter_Factory(apiProvider, darkSkyApiProvider, userDaoProvider, permissionUtilsProvider, locationProvider, prefsProvider, contextProvider);
  }

  /**
   * Takes ready objects in the same seven-slot order that get uses. Each value, null included,
   * reaches the constructor unchanged.
   */
  public static MajorSymptomsPresenter newInstance(ItpApi api, DarkSkyApi darkSkyApi,
      UserDao userDao, PermissionRequestUtils permissionUtils,
      FusedLocationProviderClient locationProvider, SharedPrefersUtils prefsProvider,
      Context context) {
    return new MajorSymptomsPresenter(api, darkSkyApi, userDao, permissionUtils, locationProvider, prefsProvider, context);
  }
}
