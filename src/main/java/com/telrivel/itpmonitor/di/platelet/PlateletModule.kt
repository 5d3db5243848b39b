/*
 * Builds the platelet screen's objects in the ForPlatelet scope: a DialogManager tied to the
 * constructor's activity, and a PlateletPresenter made from both APIs plus a UserDao created from
 * the BoxStore and preferences.
 */
package com.telrivel.itpmonitor.di.platelet

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.platelet.PlateletPresenter

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

/**
 * Module for platelet
 */

@Module
class PlateletModule(private val activity: Activity) {

    /**
     * Provide dialog manager
     */
    @Provides
    @ForPlatelet
    fun providesDialogManager(): DialogManager {
        // Scoped, so each PlateletComponent reuses one instance.
        return DialogManager(activity)
    }

    /**
     * Provide presenter platelet
     */
    @Provides
    @ForPlatelet
    fun providesPlateletPresenter(
        itpApi: ItpApi, commonApi: CommonApi, boxStore: BoxStore,
        sharedPrefersUtils: SharedPrefersUtils
    ): PlateletPresenter {
        // The UserDao is constructed here, and because the provider is scoped this runs once per
        // component.
        return PlateletPresenter(itpApi, commonApi, UserDao(boxStore, sharedPrefersUtils))
    }
}
