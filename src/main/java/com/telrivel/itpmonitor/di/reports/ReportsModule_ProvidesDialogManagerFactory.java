/*
 * Supplies the reports graph's DialogManager via ReportsModule.providesDialogManager; the reports
 * presenter and permission-utils factories in this package each take a Provider<DialogManager> as
 * an input.
 */
package com.telrivel.itpmonitor.di.reports;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportsModule_ProvidesDialogManagerFactory implements
		Factory<DialogManager> {
	private final ReportsModule module;

	public ReportsModule_ProvidesDialogManagerFactory(ReportsModule module) {
		this.module = module;
	}

	@Override
	public DialogManager get() {
		return providesDialogManager(module);
	}

	public static ReportsModule_ProvidesDialogManagerFactory create(
			ReportsModule module) {
		return new ReportsModule_ProvidesDialogManagerFactory(module);
	}

	public static DialogManager providesDialogManager(ReportsModule instance) {
		// A null result is turned into a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.providesDialogManager(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
