/*
 * Sets the mPresenter and mPrefs fields of BehaviorFragment from two Dagger providers.
 * injectMembers resolves each provider in turn and assigns the fields directly; the static
 * per-field methods let a caller inject one value that it already holds.
 */
package com.telrivel.itpmonitor.ui.behavior;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BehaviorFragment_MembersInjector implements MembersInjector<BehaviorFragment> {
  private final Provider<BehaviorPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public BehaviorFragment_MembersInjector(Provider<BehaviorPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<BehaviorFragment> create(
      Provider<BehaviorPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new BehaviorFragment_MembersInjector(mPresenterProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(BehaviorFragment instance) {
    // The presenter is set first and the prefs second; if the prefs provider throws, mPrefs keeps
    // its earlier value while mPresenter has already been replaced.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(BehaviorFragment instance, BehaviorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPrefs(BehaviorFragment instance, SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
