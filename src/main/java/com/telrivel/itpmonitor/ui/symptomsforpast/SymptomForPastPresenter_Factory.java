/*
 * Builds SymptomForPastPresenter instances from seven dependency providers: a context, the user
 * DAO, two network APIs, a fused location client, permission helpers and shared-preference
 * helpers. The providers are stored by the constructor or the static create method, and get()
 * resolves each one in turn whenever a presenter is requested. newInstance skips the providers and
 * passes resolved values straight to the presenter constructor.
 */
package com.telrivel.itpmonitor.ui.symptomsforpast;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomForPastPresenter_Factory implements Factory<SymptomForPastPresenter> {
  /**
   * Fields hold providers rather than instances, so no dependency is resolved until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<ItpApi> itpApiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public SymptomForPastPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<UserDao> daoProvider,
      Provider<ItpApi> itpApiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.itpApiProvider = itpApiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SymptomForPastPresenter get() {
    // Each call builds a new presenter, resolving the providers in the same order as the
    // constructor's parameters; since all seven parameter types differ, swapping two arguments
    // here would not compile.
    return new SymptomForPastPresenter(
        contextProvider.get(),
        daoProvider.get(),
        itpApiProvider.get(),
        darkSkyApiProvider.get(),
        locationProvider.get(),
        permissionUtilsProvider.get(),
        prefsProvider.get());
  }

  /**
   * Only stores the providers, like the constructor, and resolves nothing until get() is called.
   */
  public static SymptomForPastPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<UserDao> daoProvider,
      Provider<ItpApi> itpApiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new SymptomForPastPresenter_Factory(
        contextProvider,
        daoProvider,
        itpApiProvider,
        darkSkyApiProvider,
        locationProvider,
        permissionUtilsProvider,
        prefsProvider);
  }

  /** Proxies {@link SymptomForPastPresenter#SymptomForPastPresenter} */
  public static SymptomForPastPresenter newInstance(
      Context context,
      UserDao dao,
      ItpApi itpApi,
      DarkSkyApi darkSkyApi,
      FusedLocationProviderClient fusedLocationProviderClient,
      PermissionRequestUtils permissionRequestUtils,
      SharedPrefersUtils sharedPrefersUtils) {
    // Takes concrete values, so no provider lookup happens and the caller supplies every
    // dependency directly.
    return new SymptomForPastPresenter(
        context,
        dao,
        itpApi,
        darkSkyApi,
        fusedLocationProviderClient,
        permissionRequestUtils,
        sharedPrefersUtils);
  }
}
