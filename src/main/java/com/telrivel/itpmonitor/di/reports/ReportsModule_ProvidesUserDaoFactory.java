/*
 * Supplies a UserDao built from an ObjectBox BoxStore and a SharedPrefersUtils: get() resolves
 * both providers and calls ReportsModule.providesUserDao, whose result is null-checked.
 */
package com.telrivel.itpmonitor.di.reports;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ReportsModule_ProvidesUserDaoFactory implements
		Factory<UserDao> {
	private final ReportsModule module;

	/**
	 * Held as a Provider, so the BoxStore is not resolved until get() runs; the reports presenter
	 * factory keeps its own BoxStore provider as well.
	 */
	private final Provider<BoxStore> boxStoreProvider;

	private final Provider<SharedPrefersUtils> prefsProvider;

	public ReportsModule_ProvidesUserDaoFactory(
			ReportsModule module,
			Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> prefsProvider) {
		this.module = module;
		this.boxStoreProvider = boxStoreProvider;
		this.prefsProvider = prefsProvider;
	}

	@Override
	public UserDao get() {
		// BoxStore is resolved before prefs, matching providesUserDao's parameter order.
		return providesUserDao(module, boxStoreProvider.get(),
				prefsProvider.get());
	}

	public static ReportsModule_ProvidesUserDaoFactory create(
			ReportsModule module,
			Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> prefsProvider) {
		return new ReportsModule_ProvidesUserDaoFactory(module, boxStoreProvider,
				prefsProvider);
	}

	public static UserDao providesUserDao(ReportsModule instance,
			BoxStore boxStore, SharedPrefersUtils prefs) {
		return Preconditions.checkNotNull(
				instance.providesUserDao(boxStore, prefs),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
