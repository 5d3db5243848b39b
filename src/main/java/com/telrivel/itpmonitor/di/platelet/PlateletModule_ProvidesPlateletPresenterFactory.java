/*
 * Assembles a PlateletPresenter from an ItpApi, a CommonApi, an ObjectBox BoxStore and a
 * SharedPrefersUtils, each held behind a Provider until get() is called. get() resolves the four
 * providers in declaration order and passes the values to PlateletModule.providesPlateletPresenter
 * through the static helper, which rejects a null result. create takes its arguments in exactly
 * the constructor's order.
 */
package com.telrivel.itpmonitor.di.platelet;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.platelet.PlateletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class PlateletModule_ProvidesPlateletPresenterFactory implements
		Factory<PlateletPresenter> {
	private final PlateletModule module;

	private final Provider<ItpApi> itpApiProvider;

	private final Provider<CommonApi> commonApiProvider;

	/**
	 * The BoxStore is requested on every get(), so each presenter built here receives whatever
	 * instance the BoxStore provider yields at that moment.
	 */
	private final Provider<BoxStore> boxStoreProvider;

	private final Provider<SharedPrefersUtils> sharedPrefersUtilsProvider;

	public PlateletModule_ProvidesPlateletPresenterFactory(
			PlateletModule module,
			Provider<ItpApi> itpApiProvider,
			Provider<CommonApi> commonApiProvider,
			Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> sharedPrefersUtilsProvider) {
		this.module = module;
		this.itpApiProvider = itpApiProvider;
		this.commonApiProvider = commonApiProvider;
		this.boxStoreProvider = boxStoreProvider;
		this.sharedPrefersUtilsProvider = sharedPrefersUtilsProvider;
	}

	@Override
	public PlateletPresenter get() {
		// ItpApi comes before CommonApi in this factory, the reverse of the mood presenter
		// factory, so argument order must be kept when editing either.
		return providesPlateletPresenter(module, itpApiProvider.get(),
				commonApiProvider.get(), boxStoreProvider.get(),
				sharedPrefersUtilsProvider.get());
	}

	public static PlateletModule_ProvidesPlateletPresenterFactory create(
			PlateletModule module, Provider<ItpApi> itpApiProvider,
			Provider<CommonApi> commonApiProvider,
			Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> sharedPrefersUtilsProvider) {
		return new PlateletModule_ProvidesPlateletPresenterFactory(module,
				itpApiProvider, commonApiProvider, boxStoreProvider,
				sharedPrefersUtilsProvider);
	}

	public static PlateletPresenter providesPlateletPresenter(
			PlateletModule instance, ItpApi api, CommonApi commonApi,
			BoxStore boxStore, SharedPrefersUtils sharedPrefersUtils) {
		return Preconditions.checkNotNull(
				instance.providesPlateletPresenter(api, commonApi, boxStore, sharedPrefersUtils),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
