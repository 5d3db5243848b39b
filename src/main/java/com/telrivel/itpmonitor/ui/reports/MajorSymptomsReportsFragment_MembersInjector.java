/*
 * Assigns the UserDao field of MajorSymptomsReportsFragment for Dagger. injectMembers fetches a
 * dao from the held provider and writes it through the static injectMUserDao. The dao must be in
 * place before the fragment's onCreate reads it to load the current user.
 */
package com.telrivel.itpmonitor.ui.reports;

import com.telrivel.common.db.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MajorSymptomsReportsFragment_MembersInjector implements MembersInjector<MajorSymptomsReportsFragment> {
  private final Provider<UserDao> mUserDaoProvider;

  public MajorSymptomsReportsFragment_MembersInjector(Provider<UserDao> mUserDaoProvider) {
    this.mUserDaoProvider = mUserDaoProvider;
  }

  public static MembersInjector<MajorSymptomsReportsFragment> create(
      Provider<UserDao> mUserDaoProvider) {
    return new MajorSymptomsReportsFragment_MembersInjector(mUserDaoProvider);
  }

  @Override
  public void injectMembers(MajorSymptomsReportsFragment instance) {
    injectMUserDao(instance, mUserDaoProvider.get());
  }

  public static void injectMUserDao(MajorSymptomsReportsFragment instance, UserDao mUserDao) {
    instance.mUserDao = mUserDao;
  }
}
