/*
 * Sets the mPresenter field of a MajorSymptomsFragment from a MajorSymptomsPresenter provider,
 * with one provider call per injectMembers call.
 */
package com.telrivel.itpmonitor.ui.majorsymptoms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MajorSymptomsFragment_MembersInjector implements MembersInjector<MajorSymptomsFragment> {
  private final Provider<MajorSymptomsPresenter> mPresenterProvider;

  public MajorSymptomsFragment_MembersInjector(
      Provider<MajorSymptomsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MajorSymptomsFragment> create(
      Provider<MajorSymptomsPresenter> mPresenterProvider) {
    return new MajorSymptomsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MajorSymptomsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay visible to this package. Making it private
   * would break this line, and a second call simply overwrites the earlier presenter.
   */
  public static void injectMPresenter(MajorSymptomsFragment instance,
      MajorSymptomsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
