/*
 * Builds AbilityToFunctionsPresenter instances: get pulls an ItpApi from its provider and passes
 * it to newInstance, which calls the constructor.
 */
package com.telrivel.itpmonitor.ui.abilitytofunctions;

import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbilityToFunctionsPresenter_Factory implements Factory<AbilityToFunctionsPresenter> {
  private final Provider<ItpApi> apiProvider;

  public AbilityToFunctionsPresenter_Factory(Provider<ItpApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AbilityToFunctionsPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static AbilityToFunctionsPresenter_Factory create(Provider<ItpApi> apiProvider) {
    return new AbilityToFunctionsPresenter_Factory(apiProvider);
  }

  /**
   * Creates a presenter from an ItpApi that is already resolved, with no provider involved.
   */
  public static AbilityToFunctionsPresenter newInstance(ItpApi api) {
    return new AbilityToFunctionsPresenter(api);
  }
}
