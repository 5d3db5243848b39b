/*
 * Supplies a UserDao to the major symptoms graph from a BoxStore and a SharedPrefersUtils, each
 * taken from a provider and handed to MajorSymptomsModule.providesUserDao. It has the same shape
 * as the major reports UserDao factory but calls a different module, so each module decides its
 * own UserDao.
 */
package com.telrivel.itpmonitor.di.majorsymptoms;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class MajorSymptomsModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final MajorSymptomsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public MajorSymptomsModule_ProvidesUserDaoFactory(
      MajorSymptomsModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserDao get() {
    // Both providers are queried on each call, BoxStore first; any sharing of one UserDao must be
    // arranged by the module or an outer scope.
    return providesUserDao(module, boxStoreProvider.get(), prefsProvider.get());
  }

  public static MajorSymptomsModule_ProvidesUserDaoFactory create(
      MajorSymptomsModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new MajorSymptomsModule_ProvidesUserDaoFactory(module, boxStoreProvider, prefsProvider);
  }

  public static UserDao providesUserDao(
      MajorSymptomsModule instance, BoxStore boxStore, SharedPrefersUtils prefs) {
    return Preconditions.checkNotNull(
        instance.providesUserDao(boxStore, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
