/*
 * Supplies the root bindings: the Application as Context, and from it Resources, the ObjectBox
 * store and the preference helper, plus one RxBus and two REST service interfaces. Every binding
 * is @Singleton, so the root component creates each one at most once and gives the same instance
 * to every subcomponent.
 */
package com.telrivel.itpmonitor.app

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.telrivel.common.model.MyObjectBox
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.CommonRestClient
import com.telrivel.common.utils.RxBus
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.network.ItpRestClient
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore
import javax.inject.Singleton

/**
 * App-wide bindings that every subcomponent takes from the parent graph.
 */
@Module
class AppModule(private val app: Application) {

    @Provides
    @Singleton
    fun providesContext(): Context = app

    @Provides
    @Singleton
    fun providesResources(context: Context): Resources = context.resources

    /**
     * Each call would open a new BoxStore on the app's database, so the singleton scope keeps it
     * to one open store per process.
     */
    @Provides
    @Singleton
    fun providesBoxStore(context: Context): BoxStore = MyObjectBox.builder().androidContext(context).build()

    @Provides
    @Singleton
    fun providesPrefs(context: Context): SharedPrefersUtils = SharedPrefersUtils(context)

    @Provides
    @Singleton
    fun providesRxBus(): RxBus = RxBus()

    /**
     * Both API clients are built from the same singleton preference helper.
     */
    @Provides
    @Singleton
    fun providesCommonApi(prefs: SharedPrefersUtils): CommonApi =
        CommonRestClient(prefs).createService(CommonApi::class.java)

    @Provides
    @Singleton
    fun providesItpApi(prefs: SharedPrefersUtils): ItpApi = ItpRestClient(prefs).createService(ItpApi::class.java)
}
