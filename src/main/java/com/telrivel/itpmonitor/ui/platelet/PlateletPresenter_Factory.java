/*
 * Constructs PlateletPresenter objects for Dagger from three providers: one for the ItpApi, one
 * for the CommonApi and one for the UserDao. Each call to get resolves all three and builds a new
 * presenter. The static newInstance takes ready values instead and skips the providers.
 */
package com.telrivel.itpmonitor.ui.platelet;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateletPresenter_Factory implements Factory<PlateletPresenter> {
  private final Provider<ItpApi> itpApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<UserDao> daoProvider;

  public PlateletPresenter_Factory(
      Provider<ItpApi> itpApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<UserDao> daoProvider) {
    this.itpApiProvider = itpApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public PlateletPresenter get() {
    // Providers are resolved in the presenter constructor's argument order: itp api, common api,
    // then dao. A change to that constructor's signature has to be matched here and in
    // newInstance.
    return new PlateletPresenter(itpApiProvider.get(), commonApiProvider.get(), daoProvider.get());
  }

  public static PlateletPresenter_Factory create(
      Provider<ItpApi> itpApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<UserDao> daoProvider) {
    return new PlateletPresenter_Factory(itpApiProvider, commonApiProvider, daoProvider);
  }

  public static PlateletPresenter newInstance(
      ItpApi itpApi, CommonApi commonApi, UserDao dao) {
    return new PlateletPresenter(itpApi, commonApi, dao);
  }
}
