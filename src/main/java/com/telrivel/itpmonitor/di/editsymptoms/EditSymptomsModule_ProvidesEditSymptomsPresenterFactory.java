/*
 * Assembles an EditSymptomsPresenter from nine dependencies, each held as a javax.inject Provider:
 * an Android Context, an ObjectBox BoxStore, SharedPrefersUtils, ItpApi, DarkSkyApi, a
 * FusedLocationProviderClient, DialogManager, PermissionRequestUtils and CommonApi. The
 * constructor only stores the providers. get() resolves all nine in field order and passes them to
 * the static helper, which calls the module's providesEditSymptomsPresenter and rejects null.
 * Other factories in this package produce the DarkSkyApi, DialogManager,
 * FusedLocationProviderClient and PermissionRequestUtils types, but the caller of create() decides
 * which providers are wired in.
 */
package com.telrivel.itpmonitor.di.editsymptoms;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class EditSymptomsModule_ProvidesEditSymptomsPresenterFactory implements Factory<EditSymptomsPresenter> {
  private final EditSymptomsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<ItpApi> apiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<CommonApi> commonApiProvider;

  /**
   * Only stores the providers and fetches nothing here, so a failing or costly provider is not
   * touched until get() runs.
   */
  public EditSymptomsModule_ProvidesEditSymptomsPresenterFactory(EditSymptomsModule module,
      Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<ItpApi> apiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> commonApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public EditSymptomsPresenter get() {
    // Every provider is resolved on each call, in parameter order from context through commonApi,
    // and a throwing provider stops the call before the module is invoked. The argument types are
    // all distinct, so swapped arguments would not compile.
    return providesEditSymptomsPresenter(module, contextProvider.get(), boxStoreProvider.get(), prefsProvider.get(), apiProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), dialogManagerProvider.get(), permissionRequestUtilsProvider.get(), commonApiProvider.get());
  }

  /**
   * Takes the same ten arguments in the same order as the constructor, so callers can build the
   * factory without calling the constructor directly.
   */
  public static EditSymptomsModule_ProvidesEditSymptomsPresenterFactory create(
      EditSymptomsModule module, Provider<Context> contextProvider,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<ItpApi> apiProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> commonApiProvider) {
    return new EditSymptomsModule_ProvidesEditSymptomsPresenterFactory(module, contextProvider, boxStoreProvider, prefsProvider, apiProvider, darkSkyApiProvider, locationProvider, dialogManagerProvider, permissionRequestUtilsProvider, commonApiProvider);
  }

  public static EditSymptomsPresenter providesEditSymptomsPresenter(EditSymptomsModule instance,
      Context context, BoxStore boxStore, SharedPrefersUtils prefs, ItpApi api,
      DarkSkyApi darkSkyApi, FusedLocationProviderClient locationProvider,
      DialogManager dialogManager, PermissionRequestUtils permissionRequestUtils,
      CommonApi commonApi) {
    // A null presenter from the module surfaces as a NullPointerException with this message
    // instead of reaching the caller of get().
    return Preconditions.checkNotNull(instance.providesEditSymptomsPresenter(context, boxStore, prefs, api, darkSkyApi, locationProvider, dialogManager, permissionRequestUtils, commonApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
