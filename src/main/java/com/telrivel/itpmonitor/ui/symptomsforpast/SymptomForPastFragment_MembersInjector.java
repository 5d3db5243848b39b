/*
 * Fills a SymptomForPastFragment's mPresenter field with a presenter taken from the provider held
 * here, either through injectMembers or by a direct call to the static injectMPresenter with an
 * already-built presenter.
 */
package com.telrivel.itpmonitor.ui.symptomsforpast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymptomForPastFragment_MembersInjector implements MembersInjector<SymptomForPastFragment> {
  private final Provider<SymptomForPastPresenter> mPresenterProvider;

  public SymptomForPastFragment_MembersInjector(Provider<SymptomForPastPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SymptomForPastFragment> create(Provider<SymptomForPastPresenter> mPresenterProvider) {
    return new SymptomForPastFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SymptomForPastFragment instance) {
    // Asks the provider for a presenter on every injection, so whether fragments share one
    // presenter depends on how that provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SymptomForPastFragment instance, SymptomForPastPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
