/*
 * Sets the presenter and prefs fields of the insights fragment base from two providers.
 * injectMembers draws one value from each provider per call and hands it to the static setters.
 * Other injectors can call those setters on their own with values they already hold.
 */
package com.telrivel.common.ui.insights;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger 2.22.1 generates, so subclasses' injectors can set the base
 * fields through the static inject methods.
 */
public final class InsightsNewFragmentAbs_MembersInjector implements MembersInjector<InsightsNewFragmentAbs> {
  private final Provider<InsightsPresenterAbs> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public InsightsNewFragmentAbs_MembersInjector(Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InsightsNewFragmentAbs> create(
      Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new InsightsNewFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(InsightsNewFragmentAbs instance) {
    // Sets the presenter first, then prefs; whether each get returns a new or a shared instance is
    // up to its provider.
    injectMPresenter(instance, mPresenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectMPresenter(InsightsNewFragmentAbs instance, InsightsPresenterAbs mPresenter) {
    // A Kotlin lateinit property exposes its backing field with the property's visibility, so Java
    // can assign it directly.
    instance.mPresenter = mPresenter;
  }

  public static void injectPrefs(InsightsNewFragmentAbs instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
