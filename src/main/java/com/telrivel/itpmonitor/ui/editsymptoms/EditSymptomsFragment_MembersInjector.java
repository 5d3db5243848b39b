/*
 * Sets the mPresenter field of EditSymptomsFragment from a Dagger provider, either through
 * injectMembers or through the static method for a presenter already in hand.
 */
package com.telrivel.itpmonitor.ui.editsymptoms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSymptomsFragment_MembersInjector implements MembersInjector<EditSymptomsFragment> {
  private final Provider<EditSymptomsPresenter> mPresenterProvider;

  public EditSymptomsFragment_MembersInjector(
      Provider<EditSymptomsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditSymptomsFragment> create(
      Provider<EditSymptomsPresenter> mPresenterProvider) {
    return new EditSymptomsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditSymptomsFragment instance) {
    // The provider is asked each time, so whether presenters are shared depends on its scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditSymptomsFragment instance,
      EditSymptomsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
