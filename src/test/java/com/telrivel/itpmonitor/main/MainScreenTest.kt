/*
 * Drives the main screen under Robolectric. startMain signs a user in on the test server, lets the
 * splash choose MainActivity, and builds that activity from the splash's own intent. Drawer
 * entries are then tapped by their label text. Each test checks what follows: the fragment in the
 * container, the activity intent that was started, or what was cleared from preferences and the
 * local user store. Every fragment change is followed by idling the main looper, because the
 * transaction only runs once queued main-thread work is drained.
 */
package com.telrivel.itpmonitor.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.auth.AuthActivity
import com.telrivel.itpmonitor.ui.home.HomeFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.splash.SplashActivity
import com.telrivel.itpmonitor.ui.terms.TermsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /** Splash with a signed-in user starts MainActivity; builds it from that intent. */
    private fun startMain(): MainActivity {
        TestServer.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash does not start the next screen while it is being built, so this waits for a
        // started intent first; peek leaves the intent queued for the next line to take.
        TestServer.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Reusing the splash's intent carries any extras it set on into MainActivity.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun tap(main: MainActivity, label: Int) {
        val list = main.findViewById<ListView>(R.id.main_drawer_list)
        // Finds the row by comparing each adapter item with the label's string; first throws if no
        // entry has that text.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == main.getString(label) }
        shadowOf(list).performItemClick(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun top(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun drawerOpensScreensAndBackReturnsHome() {
        val main = startMain()
        assertTrue(top(main) is HomeFragment)

        tap(main, R.string.main_terms)
        assertTrue(top(main) is TermsFragment)
        assertEquals(main.getString(R.string.main_terms), main.title.toString())

        // Back from the terms screen must land on HomeFragment again, and the looper is idled so
        // the pop completes before the check.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top(main) is HomeFragment)

        tap(main, R.string.main_share)
        // Share goes through a chooser whose wrapped EXTRA_INTENT carries the share link as its
        // text.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(main.getShareLink(), send.getStringExtra(Intent.EXTRA_TEXT))

        tap(main, R.string.main_resources)
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(main.getResourcesLink(), view.dataString)

        main.findViewById<View>(R.id.ll_news).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.common_screen_news), main.title.toString())
    }

    @Test
    fun logOutForgetsTheUserAndOpensLogin() {
        val main = startMain()
        tap(main, R.string.main_log_out)

        val next = shadowOf(main).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        assertTrue(main.isFinishing)
        val prefs = SharedPrefersUtils(main)
        assertNull(prefs.accessToken)
        // Logging out must clear both the access token and the stored current user, which is why a
        // fresh splash below picks AuthActivity.
        assertNull(UserDao(ItpApplication.appComponent.boxStore(), prefs).currentUser)
        // The splash now goes to login again.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestServer.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
