/*
 * Assembles a SymptomForPastPresenter for Dagger from seven dependencies: a Context, a BoxStore, a
 * SharedPrefersUtils, a DarkSkyApi, a FusedLocationProviderClient, a PermissionRequestUtils and an
 * ItpApi. Three of these, the DarkSkyApi, the location client and the permission utils, are the
 * types the other factories in this package supply from the same module. The constructor and
 * create only store references. Each get() resolves every provider and then calls the module
 * through the static helper.
 */
package com.telrivel.itpmonitor.di.symptomsforpast;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.symptomsforpast.SymptomForPastPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SymptomForPastModule_ProvidesSymptomsForPastPresenterFactory implements Factory<SymptomForPastPresenter> {
  private final SymptomForPastModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<ItpApi> itpApiProvider;

  /**
   * The parameter order here, in create and in the static helper must stay matched to the module
   * method's signature. All seven dependency types are distinct, so a mismatch shows up as a type
   * error rather than a silent swap.
   */
  public SymptomForPastModule_ProvidesSymptomsForPastPresenterFactory(SymptomForPastModule module,
      Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<ItpApi> itpApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.itpApiProvider = itpApiProvider;
  }

  @Override
  public SymptomForPastPresenter get() {
    // Arguments resolve left to right in constructor order: context, boxStore, prefs, darkSkyApi,
    // location client, permission utils, itpApi. A provider that throws stops the rest, and the
    // presenter is not built.
    return providesSymptomsForPastPresenter(module, contextProvider.get(), boxStoreProvider.get(), prefsProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), permissionRequestUtilsProvider.get(), itpApiProvider.get());
  }

  public static SymptomForPastModule_ProvidesSymptomsForPastPresenterFactory create(
      SymptomForPastModule module, Provider<Context> contextProvider,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<ItpApi> itpApiProvider) {
    return new SymptomForPastModule_ProvidesSymptomsForPastPresenterFactory(module, contextProvider, boxStoreProvider, prefsProvider, darkSkyApiProvider, locationProvider, permissionRequestUtilsProvider, itpApiProvider);
  }

  public static SymptomForPastPresenter providesSymptomsForPastPresenter(SymptomForPastModule instance,
      Context context, BoxStore boxStore, SharedPrefersUtils prefs, DarkSkyApi darkSkyApi,
      FusedLocationProviderClient locationProvider,
      PermissionRequestUtils permissionRequestUtils, ItpApi itpApi) {
    // checkNotNull turns a null presenter from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesSymptomsForPastPresenter(context, boxStore, prefs, darkSkyApi, locationProvider, permissionRequestUtils, itpApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
