/*
 * Builds a WeatherPresenter for Dagger by resolving a CommonApi and a DialogManager from the
 * stored providers and handing both to WeatherModule's providesPresenter. The DialogManager
 * provider has the type that WeatherModule_ProvidesDialogManagerFactory supplies. No value is
 * resolved or cached until get() is called.
 */
package com.telrivel.itpmonitor.di.weather;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.weather.WeatherPresenter;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherModule_ProvidesPresenterFactory implements Factory<WeatherPresenter> {
  private final WeatherModule module;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public WeatherModule_ProvidesPresenterFactory(WeatherModule module,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public WeatherPresenter get() {
    // apiProvider is resolved first, then dialogManagerProvider. If either throws, the module
    // method is not called.
    return providesPresenter(module, apiProvider.get(), dialogManagerProvider.get());
  }

  public static WeatherModule_ProvidesPresenterFactory create(WeatherModule module,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    return new WeatherModule_ProvidesPresenterFactory(module, apiProvider, dialogManagerProvider);
  }

  public static WeatherPresenter providesPresenter(WeatherModule instance, CommonApi api,
      DialogManager dialogManager) {
    // checkNotNull makes a null presenter fail with a NullPointerException carrying this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.providesPresenter(api, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
