/*
 * Fills in an InsightsFragment's injected members from two providers: a presenter typed as
 * InsightsPresenterAbs and a SharedPrefersUtils. The field writes are done by the static helpers
 * of InsightsNewFragmentAbs_MembersInjector, which accept this fragment. This injector only
 * chooses which providers feed those writes.
 */
package com.telrivel.itpmonitor.ui.insights;

import com.telrivel.common.ui.insights.InsightsNewFragmentAbs_MembersInjector;
import com.telrivel.common.ui.insights.InsightsPresenterAbs;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsFragment_MembersInjector implements MembersInjector<InsightsFragment> {
  private final Provider<InsightsPresenterAbs> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public InsightsFragment_MembersInjector(
      Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InsightsFragment> create(
      Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new InsightsFragment_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(InsightsFragment instance) {
    // The presenter is set before the prefs, and each provider is called once per injectMembers
    // call.
    InsightsNewFragmentAbs_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    InsightsNewFragmentAbs_MembersInjector.injectPrefs(instance, prefsProvider.get());
  }
}
