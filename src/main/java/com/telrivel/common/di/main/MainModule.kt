/*
 * Binds UserDao unscoped, so each injection point gets a new one over the parent graph's box store
 * and preferences.
 */
package com.telrivel.common.di.main

import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

/** Dagger module of the Main subcomponent. */
@Module
class MainModule {

    @Provides
    fun providesUserDao(boxStore: BoxStore, prefs: SharedPrefersUtils): UserDao = UserDao(boxStore, prefs)
}
