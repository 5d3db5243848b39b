/*
 * Supplies the PermissionRequestUtils that MajorSymptomsModule builds from a SharedPrefersUtils
 * and a DialogManager. Both inputs come from providers held since construction and are resolved
 * only when get() runs; the static providesRxPermissionUtils then calls the module and refuses a
 * null result.
 */
package com.telrivel.itpmonitor.di.majorsymptoms;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MajorSymptomsModule_ProvidesRxPermissionUtilsFactory
    implements Factory<PermissionRequestUtils> {
  private final MajorSymptomsModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MajorSymptomsModule_ProvidesRxPermissionUtilsFactory(
      MajorSymptomsModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // prefsProvider is read before dialogManagerProvider because Java evaluates arguments left to
    // right; neither value is stored, so each get() resolves both again.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static MajorSymptomsModule_ProvidesRxPermissionUtilsFactory create(
      MajorSymptomsModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new MajorSymptomsModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(
      MajorSymptomsModule instance, SharedPrefersUtils prefs, DialogManager dialogManager) {
    // A null here raises NullPointerException with this message at injection time.
    return Preconditions.checkNotNull(
        instance.providesRxPermissionUtils(prefs, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
