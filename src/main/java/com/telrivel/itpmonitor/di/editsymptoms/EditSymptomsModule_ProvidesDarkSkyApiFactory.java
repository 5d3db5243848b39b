/*
 * Supplies the DarkSkyApi built by EditSymptomsModule.providesDarkSkyApi, which takes no
 * arguments. The same type is taken as a provider by the presenter factory in this package. A null
 * from the module becomes a NullPointerException, and nothing is cached between get() calls.
 */
package com.telrivel.itpmonitor.di.editsymptoms;

import com.telrivel.common.network.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditSymptomsModule_ProvidesDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final EditSymptomsModule module;

  public EditSymptomsModule_ProvidesDarkSkyApiFactory(EditSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DarkSkyApi get() {
    return providesDarkSkyApi(module);
  }

  public static EditSymptomsModule_ProvidesDarkSkyApiFactory create(EditSymptomsModule module) {
    return new EditSymptomsModule_ProvidesDarkSkyApiFactory(module);
  }

  public static DarkSkyApi providesDarkSkyApi(EditSymptomsModule instance) {
    return Preconditions.checkNotNull(instance.providesDarkSkyApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
