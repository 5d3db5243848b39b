/*
 * Builds WeatherPresenter instances from two providers, a CommonApi and a DialogManager. The
 * constructor or create only stores them, get() resolves both on each call and hands them to the
 * presenter constructor, and newInstance builds a presenter from values the caller already holds.
 */
package com.telrivel.itpmonitor.ui.weather;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherPresenter_Factory implements Factory<WeatherPresenter> {
  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public WeatherPresenter_Factory(
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public WeatherPresenter get() {
    // Each call resolves both providers again and returns a new presenter, so any sharing of the
    // API or dialog manager comes only from how those providers are bound.
    return new WeatherPresenter(apiProvider.get(), dialogManagerProvider.get());
  }

  public static WeatherPresenter_Factory create(
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    return new WeatherPresenter_Factory(apiProvider, dialogManagerProvider);
  }

  /** Proxies {@link WeatherPresenter#WeatherPresenter} */
  public static WeatherPresenter newInstance(
      CommonApi api, DialogManager dialogManager) {
    return new WeatherPresenter(api, dialogManager);
  }
}
