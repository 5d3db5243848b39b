package com.telrivel.common.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telrivel.common.R
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Launch activity base: shows the logo and asks the server whether this app version is still supported. If not,
 * it asks the user to update from the store; else it opens the main activity when an access token is stored
 * (passing on the push extra), or the auth activity, then finishes. When the check fails the app goes on.
 */
abstract class SplashActivityAbs : AppCompatActivity() {

    @Inject lateinit var commonApi: CommonApi
    @Inject lateinit var prefs: SharedPrefersUtils

    private var versionCheck: Disposable? = null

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
        setContentView(R.layout.activity_splash)
        findViewById<ImageView>(R.id.splash_logo).setImageResource(logoResId())
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        versionCheck = commonApi.checkVersion("android-$version")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.supported) openNext() else showUpdateDialog() }, { Timber.e(it); openNext() })
    }

    override fun onDestroy() {
        versionCheck?.dispose()
        super.onDestroy()
    }

    private fun openNext() {
        val next = if (prefs.getAccessToken().isNullOrEmpty()) {
            Intent(this, getAuthActivityClass())
        } else {
            Intent(this, getHomeActivityClass()).also { home ->
                intent?.extras?.takeIf { it.containsKey(getPushExtraDataKey()) }?.let { home.putExtras(it) }
            }
        }
        startActivity(next)
        finish()
    }

    private fun showUpdateDialog() {
        AlertDialog.Builder(this)
                .setMessage(getUpdateVersionMessage())
                .setCancelable(false)
                .setPositiveButton(R.string.update) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl()))) }
                .show()
    }
}
