/*
 * Adapts the shared splash activity to this app. It names the home and auth activity classes to
 * route to and injects the presenter through a SplashModule subcomponent. It also supplies the
 * logo, the outdated-version message resource, the store link and the key under which push extra
 * data is read. That key comes from the shared EXTRA_DATA_KEY constant rather than a literal
 * written here.
 */
package com.telrivel.itpmonitor.ui.splash

import com.telrivel.common.di.splash.SplashModule
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.splash.SplashActivityAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.auth.AuthActivity
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.utils.EXTRA_DATA_KEY

class SplashActivity : SplashActivityAbs() {
    override fun getHomeActivityClass(): Class<out MainActivityAbs> {
        return MainActivity::class.java
    }

    override fun getAuthActivityClass(): Class<out AuthActivityAbs> {
        return AuthActivity::class.java
    }

    override fun injectPresenter() {
        ItpApplication.appComponent
                .plus(SplashModule())
                .inject(this)
    }

    override fun getPushExtraDataKey(): String {
        return EXTRA_DATA_KEY
    }

    override fun getUpdateVersionMessage(): Int {
        return R.string.old_version_warning
    }

    override fun logoResId(): Int {
        return R.drawable.logo_itp
    }

    /**
     * A market-scheme URI naming this app's package id, used for the store listing.
     */
    override fun marketUrl() : String {
        return "market://details?id=com.telrivel.itpmonitor"
    }
}
