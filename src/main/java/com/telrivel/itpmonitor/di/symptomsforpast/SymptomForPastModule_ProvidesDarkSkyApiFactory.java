/*
 * Supplies a DarkSkyApi to Dagger by calling the no-argument providesDarkSkyApi method on the
 * stored SymptomForPastModule each time get() runs, with no caching at this level.
 */
package com.telrivel.itpmonitor.di.symptomsforpast;

import com.telrivel.common.network.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymptomForPastModule_ProvidesDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final SymptomForPastModule module;

  public SymptomForPastModule_ProvidesDarkSkyApiFactory(SymptomForPastModule module) {
    this.module = module;
  }

  @Override
  public DarkSkyApi get() {
    return providesDarkSkyApi(module);
  }

  public static SymptomForPastModule_ProvidesDarkSkyApiFactory create(SymptomForPastModule module) {
    return new SymptomForPastModule_ProvidesDarkSkyApiFactory(module);
  }

  public static DarkSkyApi providesDarkSkyApi(SymptomForPastModule instance) {
    // A null from the module becomes a NullPointerException with this message and never reaches
    // the caller.
    return Preconditions.checkNotNull(instance.providesDarkSkyApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
