/*
 * Builds a BehaviorPresenter from four dependencies held as providers: ItpApi, CommonApi,
 * PermissionRequestUtils and UserDao. The constructor only stores the providers. get() resolves
 * all four and passes them to the static helper, which calls the module's
 * providesBehaviorPresenter and refuses a null result. Nothing is cached, so each get() goes
 * through the module again.
 */
package com.telrivel.itpmonitor.di.behavior;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.itpmonitor.network.ItpApi;
import com.telrivel.itpmonitor.ui.behavior.BehaviorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BehaviorModule_ProvidesBehaviorPresenterFactory implements Factory<BehaviorPresenter> {
  private final BehaviorModule module;

  private final Provider<ItpApi> apiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<UserDao> userDaoProvider;

  public BehaviorModule_ProvidesBehaviorPresenterFactory(BehaviorModule module,
      Provider<ItpApi> apiProvider, Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.commonApiProvider = commonApiProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public BehaviorPresenter get() {
    // The providers are read left to right in the same order as the helper's parameters. Each
    // argument has a distinct type, so a reordering would fail to compile rather than silently
    // swap values. If any provider throws, the module method is never reached.
    return providesBehaviorPresenter(module, apiProvider.get(), commonApiProvider.get(), permissionRequestUtilsProvider.get(), userDaoProvider.get());
  }

  public static BehaviorModule_ProvidesBehaviorPresenterFactory create(BehaviorModule module,
      Provider<ItpApi> apiProvider, Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<UserDao> userDaoProvider) {
    return new BehaviorModule_ProvidesBehaviorPresenterFactory(module, apiProvider, commonApiProvider, permissionRequestUtilsProvider, userDaoProvider);
  }

  public static BehaviorPresenter providesBehaviorPresenter(BehaviorModule instance,
      ItpApi api, CommonApi commonApi, PermissionRequestUtils permissionRequestUtils,
      UserDao userDao) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providesBehaviorPresenter(api, commonApi, permissionRequestUtils, userDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
