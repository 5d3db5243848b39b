/*
 * Produces PermissionRequestUtils for the behavior module by passing a SharedPrefersUtils and a
 * DialogManager to BehaviorModule.providesRxPermissionUtils. Both inputs arrive as providers and
 * are resolved only inside get(), so nothing is fetched until permission utilities are requested.
 * No result is cached between calls.
 */
package com.telrivel.itpmonitor.di.behavior;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BehaviorModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final BehaviorModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public BehaviorModule_ProvidesRxPermissionUtilsFactory(BehaviorModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // The prefs are fetched before the dialog manager, matching the helper's parameter order. If
    // either provider throws, the module method is not called, and each get() asks both providers
    // anew.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static BehaviorModule_ProvidesRxPermissionUtilsFactory create(BehaviorModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new BehaviorModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(BehaviorModule instance,
      SharedPrefersUtils prefs, DialogManager dialogManager) {
    // A null from the module becomes a NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.providesRxPermissionUtils(prefs, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
