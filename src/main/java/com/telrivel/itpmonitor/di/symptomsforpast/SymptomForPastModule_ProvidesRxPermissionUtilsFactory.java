/*
 * Builds a PermissionRequestUtils for Dagger. get() resolves a SharedPrefersUtils and a
 * DialogManager from the two stored providers and passes them through the static helper to the
 * module's providesRxPermissionUtils. The DialogManager provider has the type that the
 * DialogManager factory in this package supplies.
 */
package com.telrivel.itpmonitor.di.symptomsforpast;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymptomForPastModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final SymptomForPastModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public SymptomForPastModule_ProvidesRxPermissionUtilsFactory(SymptomForPastModule module,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // prefsProvider is resolved before dialogManagerProvider because Java evaluates arguments left
    // to right. An exception from either one stops the module method from being called.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static SymptomForPastModule_ProvidesRxPermissionUtilsFactory create(
      SymptomForPastModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new SymptomForPastModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(SymptomForPastModule instance,
      SharedPrefersUtils prefs, DialogManager dialogManager) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesRxPermissionUtils(prefs, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
