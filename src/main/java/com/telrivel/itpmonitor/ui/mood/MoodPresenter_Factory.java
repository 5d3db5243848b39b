/*
 * Creates MoodPresenter objects from four providers: a CommonApi, an ItpApi, a SharedPrefersUtils
 * and a DialogManager. Each is resolved on every get call and passed to the constructor in that
 * order. The static create method wraps providers in a new factory, while newInstance takes
 * finished objects and bypasses the providers.
 */
package com.telrivel.itpmonitor.ui.mood;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoodPresenter_Factory implements Factory<MoodPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<ItpApi> itpApiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MoodPresenter_Factory(Provider<CommonApi> commonApiProvider,
      Provider<ItpApi> itpApiProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.commonApiProvider = commonApiProvider;
    this.itpApiProvider = itpApiProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public MoodPresenter get() {
    // Each provider is called once per presenter, left to right. Whether two presenters share a
    // DialogManager or prefs object depends on how those providers are bound, not on this code.
    return new MoodPresenter(commonApiProvider.get(), itpApiProvider.get(), prefsProvider.get(), dialogManagerProvider.get());
  }

  public static MoodPresenter_Factory create(Provider<CommonApi> commonApiProvider,
      Provider<ItpApi> itpApiProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new MoodPresenter_Factory(commonApiProvider, itpApiProvider, prefsProvider, dialogManagerProvider);
  }

  public static MoodPresenter newInstance(CommonApi commonApi, ItpApi itpApi,
      SharedPrefersUtils prefsProvider, DialogManager dialogManager) {
    return new MoodPresenter(commonApi, itpApi, prefsProvider, dialogManager);
  }
}
