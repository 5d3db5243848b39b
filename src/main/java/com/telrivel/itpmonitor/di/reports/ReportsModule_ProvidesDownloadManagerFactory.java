/*
 * Supplies Android's DownloadManager for the reports graph: each get() obtains a Context from its
 * provider and hands it to ReportsModule.providesDownloadManager, whose result is null-checked.
 */
package com.telrivel.itpmonitor.di.reports;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportsModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final ReportsModule module;

  private final Provider<Context> contextProvider;

  public ReportsModule_ProvidesDownloadManagerFactory(ReportsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The Context is looked up on each call, so the module sees whichever Context the provider
    // returns at that time; the reports presenter factory takes a Provider<DownloadManager> as one
    // of its inputs.
    return providesDownloadManager(module, contextProvider.get());
  }

  public static ReportsModule_ProvidesDownloadManagerFactory create(ReportsModule module, Provider<Context> contextProvider) {
    return new ReportsModule_ProvidesDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager providesDownloadManager(ReportsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesDownloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
