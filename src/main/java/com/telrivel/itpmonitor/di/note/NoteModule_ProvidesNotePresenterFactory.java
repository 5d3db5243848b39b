/*
 * Produces a NotePresenter by fetching an ItpApi from its provider on each get() and passing it to
 * NoteModule.providesNotePresenter, which must not return null.
 */
package com.telrivel.itpmonitor.di.note;

import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.note.NotePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoteModule_ProvidesNotePresenterFactory implements Factory<NotePresenter> {
  private final NoteModule module;

  private final Provider<ItpApi> apiProvider;

  public NoteModule_ProvidesNotePresenterFactory(NoteModule module, Provider<ItpApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public NotePresenter get() {
    // A fresh ItpApi lookup happens on every call; whether the same instance comes back depends on
    // how that provider is scoped, not on this factory.
    return providesNotePresenter(module, apiProvider.get());
  }

  public static NoteModule_ProvidesNotePresenterFactory create(NoteModule module, Provider<ItpApi> apiProvider) {
    return new NoteModule_ProvidesNotePresenterFactory(module, apiProvider);
  }

  public static NotePresenter providesNotePresenter(NoteModule instance, ItpApi api) {
    return Preconditions.checkNotNull(instance.providesNotePresenter(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
