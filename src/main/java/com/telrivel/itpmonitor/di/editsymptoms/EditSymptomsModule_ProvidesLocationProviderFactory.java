/*
 * Supplies the FusedLocationProviderClient returned by
 * EditSymptomsModule.providesLocationProvider. That method takes no arguments here, so the client
 * is built only from what the module instance holds. Each get() calls the module again, and a null
 * result raises a NullPointerException rather than being returned.
 */
package com.telrivel.itpmonitor.di.editsymptoms;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditSymptomsModule_ProvidesLocationProviderFactory implements Factory<FusedLocationProviderClient> {
  private final EditSymptomsModule module;

  public EditSymptomsModule_ProvidesLocationProviderFactory(EditSymptomsModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return providesLocationProvider(module);
  }

  public static EditSymptomsModule_ProvidesLocationProviderFactory create(
      EditSymptomsModule module) {
    return new EditSymptomsModule_ProvidesLocationProviderFactory(module);
  }

  public static FusedLocationProviderClient providesLocationProvider(EditSymptomsModule instance) {
    return Preconditions.checkNotNull(instance.providesLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
