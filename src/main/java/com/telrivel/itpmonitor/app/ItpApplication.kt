package com.telrivel.itpmonitor.app

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrivel.common.utils.PushNotifier
import com.telrivel.itpmonitor.ui.splash.SplashActivity
import com.telrivel.itpmonitor.utils.EXTRA_DATA_KEY
import timber.log.Timber

/**
 * Builds the app-wide Dagger graph and exposes it to screens and services.
 */
class ItpApplication : Application() {

    companion object {
        /**
         * Kotlin callers read `ItpApplication.appComponent`; the getter gets another JVM name so
         * that it does not clash with [getAppComponent].
         */
        @get:JvmName("appComponentProperty")
        lateinit var appComponent: AppComponent
            private set

        private lateinit var analytics: FirebaseAnalytics

        /** Same graph as [appComponent], for callers written as `getAppComponent()`. */
        @JvmStatic
        fun getAppComponent(): AppComponent = appComponent

        @JvmStatic
        fun getAnalytics(): FirebaseAnalytics = analytics
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        PushNotifier(this, SplashActivity::class.java, EXTRA_DATA_KEY).listen(appComponent.rxBus())
        analytics = FirebaseAnalytics.getInstance(this)
        Timber.plant(Timber.DebugTree())
    }
}
