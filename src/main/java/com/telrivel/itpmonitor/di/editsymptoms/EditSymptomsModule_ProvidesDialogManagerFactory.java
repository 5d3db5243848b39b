/*
 * Returns the DialogManager from EditSymptomsModule.providesDialogManager, in the same form as the
 * behavior module's factory. It has no dependencies of its own, and each get() calls the module
 * method again. A null result becomes a NullPointerException, and the same type is what the
 * PermissionRequestUtils factory in this package takes as input.
 */
package com.telrivel.itpmonitor.di.editsymptoms;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditSymptomsModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final EditSymptomsModule module;

  public EditSymptomsModule_ProvidesDialogManagerFactory(EditSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static EditSymptomsModule_ProvidesDialogManagerFactory create(EditSymptomsModule module) {
    return new EditSymptomsModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(EditSymptomsModule instance) {
    return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
