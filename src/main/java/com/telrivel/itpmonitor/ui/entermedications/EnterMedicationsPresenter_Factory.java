/*
 * Builds EnterMedicationsPresenter objects by pulling an ItpApi, a UserDao and a CommonApi from
 * three providers and passing them to the presenter's constructor in that order. The factory does
 * no work until get is called. The static create method wraps a set of providers in a new factory,
 * and newInstance takes ready objects instead of providers.
 */
package com.telrivel.itpmonitor.ui.entermedications;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.itpmonitor.network.ItpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterMedicationsPresenter_Factory implements Factory<EnterMedicationsPresenter> {
  private final Provider<ItpApi> itpApiProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> commonApiProvider;

  public EnterMedicationsPresenter_Factory(Provider<ItpApi> itpApiProvider,
      Provider<UserDao> daoProvider, Provider<CommonApi> commonApiProvider) {
    this.itpApiProvider = itpApiProvider;
    this.daoProvider = daoProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public EnterMedicationsPresenter get() {
    // Each call asks every provider again, so whether two presenters share these objects depends
    // on how the providers are bound, not on this code.
    return new EnterMedicationsPresenter(itpApiProvider.get(), daoProvider.get(), commonApiProvider.get());
  }

  public static EnterMedicationsPresenter_Factory create(Provider<ItpApi> itpApiProvider,
      Provider<UserDao> daoProvider, Provider<CommonApi> commonApiProvider) {
    return new EnterMedicationsPresenter_Factory(itpApiProvider, daoProvider, commonApiProvider);
  }

  public static EnterMedicationsPresenter newInstance(ItpApi itpApi, UserDao dao,
      CommonApi commonApi) {
    return new EnterMedicationsPresenter(itpApi, dao, commonApi);
  }
}
