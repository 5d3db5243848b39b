/*
 * Supplies a DialogManager to Dagger from SymptomForPastModule. get() defers to the static
 * providesDialogManager, which calls the module on every call and keeps nothing between calls.
 */
package com.telrivel.itpmonitor.di.symptomsforpast;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymptomForPastModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final SymptomForPastModule module;

  public SymptomForPastModule_ProvidesDialogManagerFactory(SymptomForPastModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static SymptomForPastModule_ProvidesDialogManagerFactory create(
      SymptomForPastModule module) {
    return new SymptomForPastModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(SymptomForPastModule instance) {
    // checkNotNull turns a null return into a NullPointerException with this message, so a caller
    // of get() never receives null.
    return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
