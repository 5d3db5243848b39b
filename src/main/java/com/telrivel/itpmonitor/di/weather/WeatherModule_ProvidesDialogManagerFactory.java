/*
 * Supplies a DialogManager to Dagger from WeatherModule. Each get() calls the module's
 * providesDialogManager through the static helper, and the factory keeps no instance of its own.
 */
package com.telrivel.itpmonitor.di.weather;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final WeatherModule module;

  public WeatherModule_ProvidesDialogManagerFactory(WeatherModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static WeatherModule_ProvidesDialogManagerFactory create(WeatherModule module) {
    return new WeatherModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(WeatherModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
