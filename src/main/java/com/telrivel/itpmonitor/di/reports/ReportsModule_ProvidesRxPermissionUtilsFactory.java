/*
 * Produces a PermissionRequestUtils for the reports graph: get() resolves a SharedPrefersUtils and
 * a DialogManager and passes both to ReportsModule.providesRxPermissionUtils. It takes no
 * RxPermissions input; the reports presenter factory receives RxPermissions through a separate
 * provider.
 */
package com.telrivel.itpmonitor.di.reports;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportsModule_ProvidesRxPermissionUtilsFactory implements
		Factory<PermissionRequestUtils> {
	private final ReportsModule module;

	private final Provider<SharedPrefersUtils> prefsProvider;

	private final Provider<DialogManager> dialogManagerProvider;

	public ReportsModule_ProvidesRxPermissionUtilsFactory(
			ReportsModule module, Provider<SharedPrefersUtils> prefsProvider,
			Provider<DialogManager> dialogManagerProvider) {
		this.module = module;
		this.prefsProvider = prefsProvider;
		this.dialogManagerProvider = dialogManagerProvider;
	}

	@Override
	public PermissionRequestUtils get() {
		// The providers are queried on each call, prefs first and then the dialog manager,
		// matching the module method's parameter order; a null result from the module throws
		// instead of being returned.
		return providesRxPermissionUtils(module, prefsProvider.get(),
				dialogManagerProvider.get());
	}

	public static ReportsModule_ProvidesRxPermissionUtilsFactory create(
			ReportsModule module, Provider<SharedPrefersUtils> prefsProvider,
			Provider<DialogManager> dialogManagerProvider) {
		return new ReportsModule_ProvidesRxPermissionUtilsFactory(module,
				prefsProvider, dialogManagerProvider);
	}

	public static PermissionRequestUtils providesRxPermissionUtils(
			ReportsModule instance, SharedPrefersUtils prefs,
			DialogManager dialogManager) {
		return Preconditions.checkNotNull(instance.providesRxPermissionUtils(
				prefs, dialogManager),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
