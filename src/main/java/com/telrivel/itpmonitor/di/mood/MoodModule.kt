/*
 * Supplies the mood subcomponent's objects: a DialogManager bound to the activity given to the
 * constructor, and a presenter exposed as MoodPresenterCommon but built as MoodPresenter.
 */
package com.telrivel.itpmonitor.di.mood

import android.app.Activity

import com.telrivel.common.di.mood.ForMood
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.mood.MoodPresenterCommon
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.mood.MoodPresenter

import dagger.Module
import dagger.Provides

/**
 * Module for mood component
 */

@Module
class MoodModule(val activity: Activity) {

    /**
     * Provide dialog manager
     */
    @Provides
    @ForMood
    fun providesDialogManager(): DialogManager {
        // The ForMood scope makes Dagger keep one instance per MoodComponent for every consumer.
        return DialogManager(activity)
    }

    /**
     * Provide presenter mood
     */
    @Provides
    @ForMood
    fun providesMoodPresenter(
        api: CommonApi, itpApi: ItpApi, prefs: SharedPrefersUtils, dialogManager: DialogManager
    )
            : MoodPresenterCommon {
        // The dialogManager argument is the scoped instance from providesDialogManager.
        return MoodPresenter(api, itpApi, prefs, dialogManager)
    }
}
