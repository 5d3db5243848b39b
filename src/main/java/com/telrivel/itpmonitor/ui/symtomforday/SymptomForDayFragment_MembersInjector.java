/*
 * Fills a SymptomForDayFragment's mPresenter field with a presenter taken from the provider held
 * here, either through injectMembers or by a direct call to the static injectMPresenter with an
 * already-built presenter.
 */
package com.telrivel.itpmonitor.ui.symtomforday;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymptomForDayFragment_MembersInjector implements MembersInjector<SymptomForDayFragment> {
  private final Provider<SymptomForDayPresenter> mPresenterProvider;

  public SymptomForDayFragment_MembersInjector(Provider<SymptomForDayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SymptomForDayFragment> create(Provider<SymptomForDayPresenter> mPresenterProvider) {
    return new SymptomForDayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SymptomForDayFragment instance) {
    // Asks the provider for a presenter on every injection, so whether fragments share one
    // presenter depends on how that provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SymptomForDayFragment instance, SymptomForDayPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
