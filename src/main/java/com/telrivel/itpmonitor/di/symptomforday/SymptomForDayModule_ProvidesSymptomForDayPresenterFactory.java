/*
 * Builds a SymptomForDayPresenter for Dagger from four providers: a Context, an ItpApi, a BoxStore
 * and a SharedPrefersUtils. Their values go to the module's providesSymptomForDayPresenter method.
 * The constructor and the static create method only store the module and the providers, so nothing
 * is resolved until get() runs. The static helper is the one place the module is called, and it
 * rejects a null result.
 */
package com.telrivel.itpmonitor.di.symptomforday;

import android.content.Context;

import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SymptomForDayModule_ProvidesSymptomForDayPresenterFactory implements Factory<SymptomForDayPresenter> {
  private final SymptomForDayModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ItpApi> apiProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public SymptomForDayModule_ProvidesSymptomForDayPresenterFactory(SymptomForDayModule module,
      Provider<Context> contextProvider, Provider<ItpApi> apiProvider,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SymptomForDayPresenter get() {
    // Java evaluates arguments left to right, so the providers resolve in the order context, api,
    // boxStore, prefs. If one of them throws, the later ones and the module method are not
    // reached.
    return providesSymptomForDayPresenter(module, contextProvider.get(), apiProvider.get(), boxStoreProvider.get(), prefsProvider.get());
  }

  public static SymptomForDayModule_ProvidesSymptomForDayPresenterFactory create(
      SymptomForDayModule module, Provider<Context> contextProvider,
      Provider<ItpApi> apiProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new SymptomForDayModule_ProvidesSymptomForDayPresenterFactory(module, contextProvider, apiProvider, boxStoreProvider, prefsProvider);
  }

  public static SymptomForDayPresenter providesSymptomForDayPresenter(
      SymptomForDayModule instance, Context context, ItpApi api, BoxStore boxStore,
      SharedPrefersUtils prefs) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.providesSymptomForDayPresenter(context, api, boxStore, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
