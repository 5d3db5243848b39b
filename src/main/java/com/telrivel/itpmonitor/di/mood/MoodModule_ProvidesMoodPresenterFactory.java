/*
 * Builds a MoodPresenterCommon from four dependencies held as Providers. Each get() pulls a
 * CommonApi, an ItpApi, a SharedPrefersUtils and a DialogManager, in that order, and hands them to
 * MoodModule.providesMoodPresenter. The static providesMoodPresenter applies a null check to the
 * module's result. create is a plain constructor shortcut that takes the same arguments in the
 * same order.
 */
package com.telrivel.itpmonitor.di.mood;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.mood.MoodPresenterCommon;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoodModule_ProvidesMoodPresenterFactory implements
		Factory<MoodPresenterCommon> {
	private final MoodModule module;

	/**
	 * Resolved lazily: the constructor only stores the provider and queries it solely inside
	 * get(), so constructing the factory creates no dependency.
	 */
	private final Provider<CommonApi> apiProvider;

	private final Provider<ItpApi> itpApiProvider;

	private final Provider<SharedPrefersUtils> prefsProvider;

	private final Provider<DialogManager> dialogManagerProvider;

	public MoodModule_ProvidesMoodPresenterFactory(MoodModule module,
												   Provider<CommonApi> apiProvider,
												   Provider<ItpApi> itpApiProvider,
												   Provider<SharedPrefersUtils> prefsProvider,
												   Provider<DialogManager> dialogManagerProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
		this.itpApiProvider = itpApiProvider;
		this.prefsProvider = prefsProvider;
		this.dialogManagerProvider = dialogManagerProvider;
	}

	@Override
	public MoodPresenterCommon get() {
		// The provider calls follow the module method's parameter order, with CommonApi before
		// ItpApi, the reverse of the platelet presenter factory.
		return providesMoodPresenter(module, apiProvider.get(), itpApiProvider.get(), prefsProvider.get(), dialogManagerProvider.get());
	}

	public static MoodModule_ProvidesMoodPresenterFactory create(MoodModule module,
																  Provider<CommonApi> apiProvider,
																  Provider<ItpApi> itpApiProvider,
																  Provider<SharedPrefersUtils> prefsProvider,
																  Provider<DialogManager> dialogManagerProvider) {
		return new MoodModule_ProvidesMoodPresenterFactory(module, apiProvider, itpApiProvider, prefsProvider, dialogManagerProvider);
	}

	public static MoodPresenterCommon providesMoodPresenter(MoodModule instance,
															CommonApi api,
															ItpApi itpApi,
															SharedPrefersUtils prefsProvider,
															DialogManager dialogManager) {
		return Preconditions.checkNotNull(instance.providesMoodPresenter(api, itpApi, prefsProvider, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
