/*
 * Supplies the platelet graph's DialogManager by calling PlateletModule.providesDialogManager on
 * each get().
 */
package com.telrivel.itpmonitor.di.platelet;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateletModule_ProvidesDialogManagerFactory implements
		Factory<DialogManager> {
	private final PlateletModule module;

	public PlateletModule_ProvidesDialogManagerFactory(PlateletModule module) {
		this.module = module;
	}

	@Override
	public DialogManager get() {
		return providesDialogManager(module);
	}

	public static PlateletModule_ProvidesDialogManagerFactory create(
																	 PlateletModule module) {
		return new PlateletModule_ProvidesDialogManagerFactory(module);
	}

	public static DialogManager providesDialogManager(PlateletModule instance) {
		// A null from the module raises a NullPointerException with this message instead of being
		// injected, because the provider method is not marked @Nullable.
		return Preconditions.checkNotNull(instance.providesDialogManager(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
