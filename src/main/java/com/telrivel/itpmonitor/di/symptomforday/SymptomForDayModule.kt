/*
 * Supplies the symptoms-for-day presenter, kept once per component by the ForSymptomForDay scope.
 * It is built from the Context, ItpApi, BoxStore and preferences that the parent graph provides.
 */
package com.telrivel.itpmonitor.di.symptomforday

import android.content.Context

import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayPresenter

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

/**
 * Module for symptoms for day modules
 */
@Module
class SymptomForDayModule {

    /**
     * Provide presenter for symptoms fo day fragment
     */
    @Provides
    @ForSymptomForDay
    fun providesSymptomForDayPresenter(
        context: Context, api: ItpApi,
        boxStore: BoxStore, prefs: SharedPrefersUtils
    ): SymptomForDayPresenter {
        // Only the context's Resources reach the presenter, and the store and preferences are
        // combined into a new UserDao.
        return SymptomForDayPresenter(
            context.resources,
            api,
            UserDao(boxStore, prefs)
        )
    }
}
