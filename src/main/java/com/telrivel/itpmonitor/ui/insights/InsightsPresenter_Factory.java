/*
 * Produces InsightsPresenter instances from a UserDao provider and an ItpApi provider. Both are
 * drawn again on every get call and passed to the constructor in that order.
 */
package com.telrivel.itpmonitor.ui.insights;

import com.telrivel.common.db.UserDao;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsightsPresenter_Factory implements Factory<InsightsPresenter> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<ItpApi> apiProvider;

  /**
   * Only stores the providers, so building the factory asks no provider for anything; the static
   * create method leads here as well.
   */
  public InsightsPresenter_Factory(Provider<UserDao> userDaoProvider,
      Provider<ItpApi> apiProvider) {
    this.userDaoProvider = userDaoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public InsightsPresenter get() {
    return new InsightsPresenter(userDaoProvider.get(), apiProvider.get());
  }

  public static InsightsPresenter_Factory create(Provider<UserDao> userDaoProvider,
      Provider<ItpApi> apiProvider) {
    return new InsightsPresenter_Factory(userDaoProvider, apiProvider);
  }

  public static InsightsPresenter newInstance(UserDao userDao, ItpApi api) {
    return new InsightsPresenter(userDao, api);
  }
}
