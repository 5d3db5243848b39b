/*
 * Supplies the DialogManager built by MajorSymptomsModule with no inputs of its own; the static
 * providesDialogManager is the one path, used by get() and by callers that already hold the
 * module.
 */
package com.telrivel.itpmonitor.di.majorsymptoms;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MajorSymptomsModule_ProvidesDialogManagerFactory
    implements Factory<DialogManager> {
  private final MajorSymptomsModule module;

  public MajorSymptomsModule_ProvidesDialogManagerFactory(MajorSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static MajorSymptomsModule_ProvidesDialogManagerFactory create(
      MajorSymptomsModule module) {
    return new MajorSymptomsModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(MajorSymptomsModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the injection target.
    return Preconditions.checkNotNull(
        instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
