/*
 * Supplies a FusedLocationProviderClient to Dagger by asking SymptomForPastModule for one on each
 * get() call. The factory holds only the module and keeps no client between calls.
 */
package com.telrivel.itpmonitor.di.symptomsforpast;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymptomForPastModule_ProvidesLocationProviderFactory implements Factory<FusedLocationProviderClient> {
  private final SymptomForPastModule module;

  public SymptomForPastModule_ProvidesLocationProviderFactory(SymptomForPastModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return providesLocationProvider(module);
  }

  public static SymptomForPastModule_ProvidesLocationProviderFactory create(
      SymptomForPastModule module) {
    return new SymptomForPastModule_ProvidesLocationProviderFactory(module);
  }

  public static FusedLocationProviderClient providesLocationProvider(SymptomForPastModule instance) {
    // If the module yields null, checkNotNull throws a NullPointerException with this message, so
    // get() either returns a client or fails.
    return Preconditions.checkNotNull(instance.providesLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
