/*
 * Produces PermissionRequestUtils for the edit-symptoms module from a SharedPrefersUtils and a
 * DialogManager, in the same form as the behavior module's factory of this name. Both inputs are
 * providers resolved inside get(). The result type matches the PermissionRequestUtils provider
 * that the presenter factory in this package takes.
 */
package com.telrivel.itpmonitor.di.editsymptoms;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditSymptomsModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final EditSymptomsModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public EditSymptomsModule_ProvidesRxPermissionUtilsFactory(EditSymptomsModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // The prefs are fetched before the dialog manager, matching the helper's parameter order. Each
    // get() asks both providers again, so any reuse depends on how those providers were built.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static EditSymptomsModule_ProvidesRxPermissionUtilsFactory create(
      EditSymptomsModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new EditSymptomsModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(EditSymptomsModule instance,
      SharedPrefersUtils prefs, DialogManager dialogManager) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesRxPermissionUtils(prefs, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
