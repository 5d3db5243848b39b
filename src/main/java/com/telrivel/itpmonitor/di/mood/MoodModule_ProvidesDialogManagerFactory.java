/*
 * Supplies a DialogManager for the mood graph by calling MoodModule.providesDialogManager on each
 * get() and failing fast if it returns null.
 */
package com.telrivel.itpmonitor.di.mood;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoodModule_ProvidesDialogManagerFactory
        implements Factory<DialogManager> {

    private final MoodModule module;

    public MoodModule_ProvidesDialogManagerFactory(MoodModule module) {
        this.module = module;
    }

    @Override
    public DialogManager get() {
        return providesDialogManager(module);
    }

    public static MoodModule_ProvidesDialogManagerFactory create(MoodModule module) {
        return new MoodModule_ProvidesDialogManagerFactory(module);
    }

    public static DialogManager providesDialogManager(MoodModule instance) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module returns null, so consumers never receive a null DialogManager.
        return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
