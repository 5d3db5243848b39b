/*
 * Builds a UserDao by resolving a BoxStore and a SharedPrefersUtils from their providers and
 * passing both to BehaviorModule.providesUserDao. Each get() goes back to the module, so reuse of
 * a single UserDao instance cannot come from this class.
 */
package com.telrivel.itpmonitor.di.behavior;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class BehaviorModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final BehaviorModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public BehaviorModule_ProvidesUserDaoFactory(BehaviorModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserDao get() {
    // The BoxStore is resolved first and the prefs second, in the order of the helper's
    // parameters.
    return providesUserDao(module, boxStoreProvider.get(), prefsProvider.get());
  }

  public static BehaviorModule_ProvidesUserDaoFactory create(BehaviorModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider) {
    return new BehaviorModule_ProvidesUserDaoFactory(module, boxStoreProvider, prefsProvider);
  }

  public static UserDao providesUserDao(BehaviorModule instance, BoxStore boxStore,
      SharedPrefersUtils prefs) {
    // Fails with a NullPointerException if the module returns null, so get() never yields a null
    // UserDao.
    return Preconditions.checkNotNull(instance.providesUserDao(boxStore, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
