/*
 * Fills four package-visible fields of a ReportsFragment for Dagger: the presenter, the UserDao,
 * the system DownloadManager and the SharedPrefersUtils helper. Each provider is held from
 * construction. On every call, injectMembers asks each provider for one value and passes it to the
 * matching static setter. The static setters can also be called on their own to set a single field
 * without a provider.
 */
package com.telrivel.itpmonitor.ui.reports;

import android.app.DownloadManager;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsFragment_MembersInjector implements MembersInjector<ReportsFragment> {
  private final Provider<ReportsPresenter> mPresenterProvider;

  private final Provider<UserDao> mUserDaoProvider;

  private final Provider<DownloadManager> mDownloadManagerProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  /**
   * The constructor and create behave the same; create only returns the result typed as the
   * MembersInjector interface.
   */
  public ReportsFragment_MembersInjector(
      Provider<ReportsPresenter> mPresenterProvider,
      Provider<UserDao> mUserDaoProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDaoProvider = mUserDaoProvider;
    this.mDownloadManagerProvider = mDownloadManagerProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<ReportsFragment> create(
      Provider<ReportsPresenter> mPresenterProvider,
      Provider<UserDao> mUserDaoProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new ReportsFragment_MembersInjector(
        mPresenterProvider,
        mUserDaoProvider,
        mDownloadManagerProvider,
        mPrefsProvider);
  }

  @Override
  public void injectMembers(ReportsFragment instance) {
    // Fields are set in the order presenter, dao, download manager, prefs. If a provider throws,
    // the fields before it are already assigned and those after it stay unset.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDao(instance, mUserDaoProvider.get());
    injectMDownloadManager(instance, mDownloadManagerProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(ReportsFragment instance, ReportsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUserDao(ReportsFragment instance, UserDao mUserDao) {
    instance.mUserDao = mUserDao;
  }

  public static void injectMDownloadManager(
      ReportsFragment instance, DownloadManager mDownloadManager) {
    instance.mDownloadManager = mDownloadManager;
  }

  public static void injectMPrefs(ReportsFragment instance, SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
