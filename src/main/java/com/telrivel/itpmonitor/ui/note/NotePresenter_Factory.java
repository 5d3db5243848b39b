/*
 * Builds NotePresenter instances for Dagger. get pulls an ItpApi from the held provider and passes
 * it to the presenter's constructor. newInstance does the same with an api the caller already has,
 * skipping the provider.
 */
package com.telrivel.itpmonitor.ui.note;

import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotePresenter_Factory implements Factory<NotePresenter> {
  private final Provider<ItpApi> apiProvider;

  public NotePresenter_Factory(Provider<ItpApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotePresenter get() {
    return new NotePresenter(apiProvider.get());
  }

  public static NotePresenter_Factory create(Provider<ItpApi> apiProvider) {
    return new NotePresenter_Factory(apiProvider);
  }

  public static NotePresenter newInstance(ItpApi api) {
    return new NotePresenter(api);
  }
}
