/*
 * Builds a ReportsPresenter from seven collaborators: a BoxStore, SharedPrefersUtils,
 * DialogManager, PermissionRequestUtils, ItpApi, RxPermissions and DownloadManager. Each is held
 * as a Provider and resolved only when get() runs, in that fixed order.
 * ReportsModule.providesReportsPresenter then receives the values, and the static helper rejects a
 * null presenter. Sibling factories in this package return DialogManager, PermissionRequestUtils,
 * RxPermissions and DownloadManager, the same types this one consumes.
 */
package com.telrivel.itpmonitor.di.reports;

import android.app.DownloadManager;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.reports.ReportsPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ReportsModule_ProvidesReportsPresenterFactory implements
		Factory<ReportsPresenter> {
	private final ReportsModule module;

	private final Provider<BoxStore> boxStoreProvider;

	private final Provider<SharedPrefersUtils> prefsProvider;

	private final Provider<DialogManager> dialogManagerProvider;

	/**
	 * Distinct from permissionsProvider: this one yields the PermissionRequestUtils helper, while
	 * permissionsProvider yields the RxPermissions object itself.
	 */
	private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

	private final Provider<ItpApi> apiProvider;

	private final Provider<RxPermissions> permissionsProvider;

	private final Provider<DownloadManager> downloadManagerProvider;

	public ReportsModule_ProvidesReportsPresenterFactory(
			ReportsModule module,
			Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> prefsProvider,
			Provider<DialogManager> dialogManagerProvider,
			Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
			Provider<ItpApi> apiProvider,
			Provider<RxPermissions> permissionsProvider,
			Provider<DownloadManager> downloadManagerProvider) {
		this.module = module;
		this.boxStoreProvider = boxStoreProvider;
		this.prefsProvider = prefsProvider;
		this.dialogManagerProvider = dialogManagerProvider;
		this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
		this.apiProvider = apiProvider;
		this.permissionsProvider = permissionsProvider;
		this.downloadManagerProvider = downloadManagerProvider;
	}

	@Override
	public ReportsPresenter get() {
		// All seven providers are called before the module method runs, so an exception from any
		// of them ends get() before any presenter is built; this order must track the module
		// method's parameters.
		return providesReportsPresenter(module, boxStoreProvider.get(),
				prefsProvider.get(), dialogManagerProvider.get(),
				permissionRequestUtilsProvider.get(), apiProvider.get(),
				permissionsProvider.get(), downloadManagerProvider.get());
	}

	public static ReportsModule_ProvidesReportsPresenterFactory create(
			ReportsModule module,
			Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> prefsProvider,
			Provider<DialogManager> dialogManagerProvider,
			Provider<PermissionRequestUtils> permissionRequestUtilsProvider2,
			Provider<ItpApi> apiProvider,
			Provider<RxPermissions> permissionsProvider,
			Provider<DownloadManager> downloadManagerProvider) {
		// The create parameters are forwarded positionally to the constructor, so their order must
		// match it; permissionRequestUtilsProvider2 lands in the permissionRequestUtilsProvider
		// field.
		return new ReportsModule_ProvidesReportsPresenterFactory(module,
				boxStoreProvider, prefsProvider, dialogManagerProvider,
				permissionRequestUtilsProvider2, apiProvider,
				permissionsProvider, downloadManagerProvider);
	}

	public static ReportsPresenter providesReportsPresenter(
			ReportsModule instance, BoxStore boxStore,
			SharedPrefersUtils prefs, DialogManager dialogManager,
			PermissionRequestUtils permissionRequestUtils, ItpApi itpApi,
			RxPermissions rxPermissions, DownloadManager downloadManager) {
		return Preconditions.checkNotNull(instance.providesReportsPresenter(
				boxStore, prefs, dialogManager, permissionRequestUtils, itpApi,
				rxPermissions, downloadManager),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
