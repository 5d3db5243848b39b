/*
 * Hands out the DialogManager that BehaviorModule.providesDialogManager returns and takes no
 * inputs of its own. Each get() calls that module method again, and a null result raises a
 * NullPointerException instead of being returned.
 */
package com.telrivel.itpmonitor.di.behavior;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BehaviorModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final BehaviorModule module;

  public BehaviorModule_ProvidesDialogManagerFactory(BehaviorModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static BehaviorModule_ProvidesDialogManagerFactory create(BehaviorModule module) {
    return new BehaviorModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(BehaviorModule instance) {
    return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
