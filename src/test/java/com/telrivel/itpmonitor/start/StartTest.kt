/*
 * Covers the app's start: where SplashActivity sends a user with or without a stored token, the
 * update prompt when the stub's minimum version is above the app's, and login through
 * AuthActivity. Each test waits for the next started intent before reading it from a shadow, and
 * checks stored state through SharedPrefersUtils, the local user store and the stub's accounts.
 */
package com.telrivel.itpmonitor.start

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.auth.AuthActivity
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.splash.SplashActivity
import com.telrivel.itpmonitor.utils.EXTRA_DATA_KEY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new SharedPrefersUtils on each access, always over the same application context.
     */
    private val prefs get() = SharedPrefersUtils(app)

    private fun startedBy(activity: android.app.Activity): Intent {
        // Activities are not started while the first one is being built, so this waits before
        // taking the intent.
        TestServer.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun splashWithoutTokenOpensLogin() {
        // Touches the stub server but signs nobody in, so no access token is stored.
        TestServer.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AuthActivity::class.java.name, startedBy(splash).component?.className)
    }

    @Test
    fun splashWithTokenOpensMainWithPushData() {
        TestServer.signIn()
        val launch = Intent(app, SplashActivity::class.java).putExtra(EXTRA_DATA_KEY, "push")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = startedBy(splash)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The extra given to the splash must reach MainActivity unchanged.
        assertEquals("push", next.getStringExtra(EXTRA_DATA_KEY))
    }

    @Test
    fun splashAsksToUpdateAnOldVersion() {
        // Set above the app's version to force the update dialog; finally restores 1.0, so a
        // failing assertion cannot leave later tests facing the prompt.
        TestServer.server.versions.minVersion = "99.0"
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            TestServer.waitUntil { ShadowDialog.getLatestDialog() != null }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.old_version_warning), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(splash).nextStartedActivity
            // The positive button opens the store page for the app's package.
            assertEquals("market://details?id=com.telrivel.itpmonitor", store.dataString)
        } finally {
            TestServer.server.versions.minVersion = "1.0"
        }
    }

    private fun login(email: String, password: String): AuthActivity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.findViewById<EditText>(R.id.login_email).setText(email)
        auth.findViewById<EditText>(R.id.login_password).setText(password)
        // Returns right after the click without waiting; callers wait for the result they expect.
        auth.findViewById<android.view.View>(R.id.login_button).performClick()
        return auth
    }

    @Test
    fun loginStoresTokenAndUserAndOpensMain() {
        // nanoTime makes the email new on each run, so create does not meet an existing account.
        val email = "login${System.nanoTime()}@example.com"
        TestServer.server.accounts.create(email, "right")
        // Set before login so the stub account records this device token.
        prefs.fcmToken = "device-1"
        val auth = login(email, "right")
        assertEquals(MainActivity::class.java.name, startedBy(auth).component?.className)
        assertEquals(email, UserDao(ItpApplication.appComponent.boxStore(), prefs).currentUser?.email)
        val stubUser = TestServer.server.accounts.byEmail(email)
        // The token saved in prefs must be one the stub maps to this account's id.
        assertEquals(stubUser.get("id").asLong, TestServer.server.accounts.tokens[prefs.accessToken])
        assertEquals("device-1", stubUser.get("fcm_token").asString)
    }

    @Test
    fun wrongPasswordShowsMessageAndStoresNothing() {
        val email = "wrong${System.nanoTime()}@example.com"
        TestServer.server.accounts.create(email, "right")
        login(email, "wrong")
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast())
        assertNull(prefs.accessToken)
        // currentUserId 0 is the value expected when no user was stored.
        assertEquals(0L, prefs.currentUserId)
    }
}
