/*
 * Supplies an AbilityToFunctionsPresenter on demand by taking an ItpApi from its provider and
 * passing it to the module's providesAbilityToFunctionsPresenter method. Nothing is cached here,
 * so every get() call runs the module method again.
 */
package com.telrivel.itpmonitor.di.abilitytofunctions;

import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory implements Factory<AbilityToFunctionsPresenter> {
  private final AbilityToFunctionsModule module;

  private final Provider<ItpApi> apiProvider;

  public AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory(
      AbilityToFunctionsModule module, Provider<ItpApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AbilityToFunctionsPresenter get() {
    // The ItpApi provider is read when get() runs, not in the constructor, so the API is looked up
    // only when a presenter is requested.
    return providesAbilityToFunctionsPresenter(module, apiProvider.get());
  }

  public static AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory create(
      AbilityToFunctionsModule module, Provider<ItpApi> apiProvider) {
    return new AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory(
        module, apiProvider);
  }

  public static AbilityToFunctionsPresenter providesAbilityToFunctionsPresenter(
      AbilityToFunctionsModule instance, ItpApi api) {
    // Turns a null result from the module into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(
        instance.providesAbilityToFunctionsPresenter(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
