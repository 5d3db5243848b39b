/*
 * Sets the mPresenter field of AbilityToFunctionsFragment from a Dagger provider, either through
 * injectMembers or, for a presenter already in hand, through the static injectMPresenter. The
 * assignment works only because the field is visible within this package.
 */
package com.telrivel.itpmonitor.ui.abilitytofunctions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbilityToFunctionsFragment_MembersInjector implements MembersInjector<AbilityToFunctionsFragment> {
  private final Provider<AbilityToFunctionsPresenter> mPresenterProvider;

  public AbilityToFunctionsFragment_MembersInjector(
      Provider<AbilityToFunctionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AbilityToFunctionsFragment> create(
      Provider<AbilityToFunctionsPresenter> mPresenterProvider) {
    return new AbilityToFunctionsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AbilityToFunctionsFragment instance) {
    // The provider is asked on each call, so its own scope decides whether repeated injections
    // share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AbilityToFunctionsFragment instance,
      AbilityToFunctionsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
