/*
 * Builds BehaviorPresenter instances from four providers: ItpApi, CommonApi,
 * PermissionRequestUtils and UserDao. get resolves each provider and hands the results to
 * newInstance, which calls the constructor with the arguments in that same order.
 */
package com.telrivel.itpmonitor.ui.behavior;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorPresenter_Factory implements Factory<BehaviorPresenter> {
  private final Provider<ItpApi> itpApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<UserDao> userDaoProvider;

  public BehaviorPresenter_Factory(Provider<ItpApi> itpApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<UserDao> userDaoProvider) {
    this.itpApiProvider = itpApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public BehaviorPresenter get() {
    // The providers are resolved left to right in argument order, and a new presenter is created
    // on every call to get.
    return newInstance(itpApiProvider.get(), commonApiProvider.get(), permissionUtilsProvider.get(), userDaoProvider.get());
  }

  public static BehaviorPresenter_Factory create(Provider<ItpApi> itpApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<UserDao> userDaoProvider) {
    return new BehaviorPresenter_Factory(itpApiProvider, commonApiProvider, permissionUtilsProvider, userDaoProvider);
  }

  /**
   * The parameter order must match the BehaviorPresenter constructor, because the arguments are
   * passed positionally.
   */
  public static BehaviorPresenter newInstance(ItpApi itpApi, CommonApi commonApi,
      PermissionRequestUtils permissionUtils, UserDao userDao) {
    return new BehaviorPresenter(itpApi, commonApi, permissionUtils, userDao);
  }
}
