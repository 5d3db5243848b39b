/*
 * Provides the UserDao for major reports, built from a BoxStore and SharedPrefersUtils bound
 * elsewhere and held once per MajorReportsComponent.
 */
package com.telrivel.itpmonitor.di.majorreports

import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class MajorReportsModule
{
    @ForMajorReports
    @Provides
    fun providesUserDao(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils
    ): UserDao
    {
        return UserDao(boxStore, prefs)
    }

}
