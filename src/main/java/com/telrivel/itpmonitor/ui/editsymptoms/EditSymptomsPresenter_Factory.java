/*
 * Builds EditSymptomsPresenter instances from nine providers covering Context, UserDao, ItpApi,
 * CommonApi, DarkSkyApi, a FusedLocationProviderClient, DialogManager, PermissionRequestUtils and
 * SharedPrefersUtils. get resolves every provider and passes the values to newInstance, which
 * forwards them to the constructor positionally. The static create and newInstance methods let
 * callers either wrap providers or construct the presenter from values that are already resolved.
 */
package com.telrivel.itpmonitor.ui.editsymptoms;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSymptomsPresenter_Factory implements Factory<EditSymptomsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<ItpApi> itpApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  /**
   * This field holds the provider of the location client; the newInstance parameter named
   * locationProvider is the client itself, not a provider.
   */
  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public EditSymptomsPresenter_Factory(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<ItpApi> itpApiProvider,
      Provider<CommonApi> commonApiProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.itpApiProvider = itpApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public EditSymptomsPresenter get() {
    // The nine providers are resolved left to right in constructor order; an exception from any
    // one of them stops construction before the providers after it are asked.
    return newInstance(contextProvider.get(), daoProvider.get(), itpApiProvider.get(), commonApiProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), dialogManagerProvider.get(), permissionUtilsProvider.get(), prefsProvider.get());
  }

  public static EditSymptomsPresenter_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<ItpApi> itpApiProvider,
      Provider<CommonApi> commonApiProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new EditSymptomsPresenter_Factory(contextProvider, daoProvider, itpApiProvider, commonApiProvider, darkSkyApiProvider, locationProvider, dialogManagerProvider, permissionUtilsProvider, prefsProvider);
  }

  /**
   * Every argument is passed straight through in this order, so adding or reordering a constructor
   * parameter requires the same change in the fields, in both constructors and in get.
   */
  public static EditSymptomsPresenter newInstance(Context context, UserDao dao, ItpApi itpApi,
      CommonApi commonApi, DarkSkyApi darkSkyApi, FusedLocationProviderClient locationProvider,
      DialogManager dialogManager, PermissionRequestUtils permissionUtils,
      SharedPrefersUtils prefs) {
    return new EditSymptomsPresenter(context, dao, itpApi, commonApi, darkSkyApi, locationProvider, dialogManager, permissionUtils, prefs);
  }
}
