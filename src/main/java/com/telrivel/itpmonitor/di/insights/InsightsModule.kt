/*
 * Builds the insights presenter once per InsightsComponent, pairing a new UserDao made from the
 * graph's BoxStore and SharedPrefersUtils with ItpApi; none of those three inputs is provided
 * here.
 */
package com.telrivel.itpmonitor.di.insights

import com.telrivel.common.db.UserDao
import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.insights.InsightsPresenter

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class InsightsModule
{

    @ForInsights
    @Provides
    fun providesPresenter(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        api: ItpApi
    ): InsightsPresenterAbs
    {
        return InsightsPresenter(UserDao(boxStore, prefs), api)
    }

}
