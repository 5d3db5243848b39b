package com.telrivel.common.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.SharedPrefersUtils

/**
 * Launch activity base: opens the main activity when an access token is stored (passing on the
 * push extra), else the auth activity, then finishes.
 */
abstract class SplashActivityAbs : AppCompatActivity() {

    abstract fun getHomeActivityClass(): Class<out MainActivityAbs>
    abstract fun getAuthActivityClass(): Class<out AuthActivityAbs>
    abstract fun injectPresenter()
    /** Intent extra key of the push payload. */
    abstract fun getPushExtraDataKey(): String
    /** String resource id of the "update the app" message. */
    abstract fun getUpdateVersionMessage(): Int
    abstract fun logoResId(): Int
    abstract fun marketUrl(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
        val token = SharedPrefersUtils(this).getAccessToken()
        val next = if (token.isNullOrEmpty()) {
            Intent(this, getAuthActivityClass())
        } else {
            Intent(this, getHomeActivityClass()).also { home ->
                intent?.extras?.takeIf { it.containsKey(getPushExtraDataKey()) }?.let { home.putExtras(it) }
            }
        }
        startActivity(next)
        finish()
    }
}
