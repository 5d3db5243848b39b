/*
 * Builds SymptomForDayPresenter instances from three providers: Android resources, the network API
 * and the user DAO. create or the constructor only stores the providers, get() resolves all three
 * and passes them to the presenter constructor on each call, and newInstance takes resolved values
 * directly with no provider lookup.
 */
package com.telrivel.itpmonitor.ui.symtomforday;

import android.content.res.Resources;

import com.telrivel.common.db.UserDao;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomForDayPresenter_Factory implements Factory<SymptomForDayPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ItpApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  public SymptomForDayPresenter_Factory(
      Provider<Resources> resourcesProvider,
      Provider<ItpApi> apiProvider,
      Provider<UserDao> userDaoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.apiProvider = apiProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public SymptomForDayPresenter get() {
    // Resolution order matches the constructor's parameter order, resources, API, DAO; a new
    // presenter is built on every call.
    return new SymptomForDayPresenter(
        resourcesProvider.get(), apiProvider.get(), userDaoProvider.get());
  }

  public static SymptomForDayPresenter_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<ItpApi> apiProvider,
      Provider<UserDao> userDaoProvider) {
    return new SymptomForDayPresenter_Factory(
        resourcesProvider, apiProvider, userDaoProvider);
  }

  /** Proxies {@link SymptomForDayPresenter#SymptomForDayPresenter} */
  public static SymptomForDayPresenter newInstance(
      Resources resources, ItpApi api, UserDao userDao) {
    // Bypasses the providers, so the caller must pass non-provider values in constructor order.
    return new SymptomForDayPresenter(resources, api, userDao);
  }
}
