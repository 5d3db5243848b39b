/*
 * Supplies the FusedLocationProviderClient that MajorSymptomsModule creates, with no provider
 * inputs; get() forwards to the static providesLocationProvider, so the module is asked again on
 * each call.
 */
package com.telrivel.itpmonitor.di.majorsymptoms;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MajorSymptomsModule_ProvidesLocationProviderFactory
    implements Factory<FusedLocationProviderClient> {
  private final MajorSymptomsModule module;

  public MajorSymptomsModule_ProvidesLocationProviderFactory(MajorSymptomsModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return providesLocationProvider(module);
  }

  public static MajorSymptomsModule_ProvidesLocationProviderFactory create(
      MajorSymptomsModule module) {
    return new MajorSymptomsModule_ProvidesLocationProviderFactory(module);
  }

  public static FusedLocationProviderClient providesLocationProvider(MajorSymptomsModule instance) {
    // The null check makes a module that returns no client fail at injection time with this
    // message, rather than passing null on to whatever injects the client.
    return Preconditions.checkNotNull(
        instance.providesLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
