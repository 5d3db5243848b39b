/*
 * Supplies a UserDao for the major reports graph by taking a BoxStore and a SharedPrefersUtils
 * from their providers and handing both to MajorReportsModule.providesUserDao. The instance get()
 * delegates to the static providesUserDao, which rejects a null result, and create() only wraps
 * the constructor.
 */
package com.telrivel.itpmonitor.di.majorreports;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class MajorReportsModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final MajorReportsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public MajorReportsModule_ProvidesUserDaoFactory(
      MajorReportsModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserDao get() {
    // Each call queries both providers again, BoxStore first because Java evaluates arguments left
    // to right, and asks the module anew; nothing is cached in this class.
    return providesUserDao(module, boxStoreProvider.get(), prefsProvider.get());
  }

  public static MajorReportsModule_ProvidesUserDaoFactory create(
      MajorReportsModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new MajorReportsModule_ProvidesUserDaoFactory(module, boxStoreProvider, prefsProvider);
  }

  public static UserDao providesUserDao(
      MajorReportsModule instance, BoxStore boxStore, SharedPrefersUtils prefs) {
    return Preconditions.checkNotNull(
        instance.providesUserDao(boxStore, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
