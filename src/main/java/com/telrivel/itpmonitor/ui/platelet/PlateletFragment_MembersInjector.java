/*
 * Sets a PlateletFragment's mPresenter field for Dagger. injectMembers fetches a PlateletPresenter
 * from the stored provider on each call and passes it to the static injectMPresenter. Callers can
 * also use injectMPresenter on its own to assign a presenter without any provider.
 */
package com.telrivel.itpmonitor.ui.platelet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlateletFragment_MembersInjector implements MembersInjector<PlateletFragment> {
  private final Provider<PlateletPresenter> mPresenterProvider;

  public PlateletFragment_MembersInjector(Provider<PlateletPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlateletFragment> create(
      Provider<PlateletPresenter> mPresenterProvider) {
    return new PlateletFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlateletFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PlateletFragment instance, PlateletPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
