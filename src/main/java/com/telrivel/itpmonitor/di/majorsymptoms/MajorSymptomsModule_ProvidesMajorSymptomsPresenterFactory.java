/*
 * Builds a MajorSymptomsPresenter by drawing seven dependencies from providers (the ItpApi,
 * UserDao, DarkSkyApi, PermissionRequestUtils, FusedLocationProviderClient, SharedPrefersUtils and
 * a Context) and passing them to MajorSymptomsModule.providesMajorSymptomsPresenter. The
 * constructor only stores the module and providers, so no dependency is resolved until get() runs.
 * get() feeds the resolved values to the static providesMajorSymptomsPresenter, which rejects a
 * null presenter.
 */
package com.telrivel.itpmonitor.di.majorsymptoms;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MajorSymptomsModule_ProvidesMajorSymptomsPresenterFactory
    implements Factory<MajorSymptomsPresenter> {
  private final MajorSymptomsModule module;

  private final Provider<ItpApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<FusedLocationProviderClient> locationProviderClientProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<Context> contextProvider;

  public MajorSymptomsModule_ProvidesMajorSymptomsPresenterFactory(
      MajorSymptomsModule module,
      Provider<ItpApi> apiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<FusedLocationProviderClient> locationProviderClientProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userDaoProvider = userDaoProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.locationProviderClientProvider = locationProviderClientProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MajorSymptomsPresenter get() {
    // Every provider is resolved again on each call, in argument order from apiProvider to
    // contextProvider, and the module is asked for a presenter each time; any sharing of instances
    // must come from the module or the providers.
    return providesMajorSymptomsPresenter(module, apiProvider.get(), userDaoProvider.get(), darkSkyApiProvider.get(), permissionRequestUtilsProvider.get(), locationProviderClientProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static MajorSymptomsModule_ProvidesMajorSymptomsPresenterFactory create(
      MajorSymptomsModule module,
      Provider<ItpApi> apiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<FusedLocationProviderClient> locationProviderClientProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<Context> contextProvider) {
    return new MajorSymptomsModule_ProvidesMajorSymptomsPresenterFactory(module, apiProvider, userDaoProvider, darkSkyApiProvider, permissionRequestUtilsProvider, locationProviderClientProvider, prefsProvider, contextProvider);
  }

  /**
   * Static so the same wiring can be used with already resolved values, without building a
   * factory; the Context arrives as appContext and is passed straight through as the module's last
   * argument.
   */
  public static MajorSymptomsPresenter providesMajorSymptomsPresenter(
      MajorSymptomsModule instance, ItpApi api, UserDao userDao, DarkSkyApi darkSkyApi, 
      PermissionRequestUtils permissionRequestUtils,
      FusedLocationProviderClient locationProviderClient, SharedPrefersUtils prefs,
      Context appContext) {
    // Throws NullPointerException with this message if the module returns null; the seven
    // arguments themselves are passed on without checks here.
    return Preconditions.checkNotNull(
        instance.providesMajorSymptomsPresenter(api, userDao, darkSkyApi, permissionRequestUtils, locationProviderClient, prefs, appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
