/*
 * Supplies a NoteFragment's presenter field through Dagger's MembersInjector. The instance holds a
 * provider, and injectMembers asks it for a NotePresenter on every call. It then hands the
 * presenter to the static injectMPresenter, which writes the field directly.
 */
package com.telrivel.itpmonitor.ui.note;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteFragment_MembersInjector implements MembersInjector<NoteFragment> {
  private final Provider<NotePresenter> mPresenterProvider;

  public NoteFragment_MembersInjector(Provider<NotePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteFragment> create(Provider<NotePresenter> mPresenterProvider) {
    return new NoteFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NoteFragment instance, NotePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
