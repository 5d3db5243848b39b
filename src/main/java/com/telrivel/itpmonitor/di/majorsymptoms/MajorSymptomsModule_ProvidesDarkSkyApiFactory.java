/*
 * Hands out the DarkSkyApi built by MajorSymptomsModule; get() forwards to the static
 * providesDarkSkyApi, which needs no other input and throws a NullPointerException with the given
 * message if the module returns null.
 */
package com.telrivel.itpmonitor.di.majorsymptoms;

import com.telrivel.common.network.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MajorSymptomsModule_ProvidesDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final MajorSymptomsModule module;

  public MajorSymptomsModule_ProvidesDarkSkyApiFactory(MajorSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DarkSkyApi get() {
    // The module is called on every get(), so reuse of one instance must come from the module or
    // an outer scope.
    return providesDarkSkyApi(module);
  }

  public static MajorSymptomsModule_ProvidesDarkSkyApiFactory create(MajorSymptomsModule module) {
    return new MajorSymptomsModule_ProvidesDarkSkyApiFactory(module);
  }

  public static DarkSkyApi providesDarkSkyApi(MajorSymptomsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDarkSkyApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
