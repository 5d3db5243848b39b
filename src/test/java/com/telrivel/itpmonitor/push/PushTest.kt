/*
 * Feeds data messages straight into ItpFirebaseMessagingService and checks what comes out: a
 * posted notification, events on the app's rx bus, or a stored token. The notification's content
 * intent is replayed through SplashActivity and then MainActivity, the route a tap would take, to
 * land on the screen named by the message's category.
 */
package com.telrivel.itpmonitor.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.telrivel.common.model.NotificationExtras
import com.telrivel.common.ui.main.PushNavigation
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.service.ItpFirebaseMessagingService
import com.telrivel.itpmonitor.ui.inspiration.InspirationMessagesFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun service() = Robolectric.buildService(ItpFirebaseMessagingService::class.java).create().get()

    /**
     * Each call creates a fresh service and puts the pairs as string entries in the Bundle the
     * RemoteMessage is built from.
     */
    private fun push(vararg data: Pair<String, String>) =
        service().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    @Test
    fun pushWithCategoryOpensItsScreenFromTheNotification() {
        TestServer.signIn()
        push("category" to "inspiration", "text" to "Keep going", "payloadData" to """{"id":7,"title":"Daily","message":"One day at a time"}""")

        val notification = notifications.single()
        assertEquals("Keep going", shadowOf(notification).contentText)
        // savedIntent is the intent held inside the notification's PendingIntent, the one a tap
        // would launch.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        TestServer.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        val screen = main.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(screen is InspirationMessagesFragment)
        // The payload id 7 must reach the fragment's arguments as NotificationExtras.id, and the
        // first row must join the payload title and message with a newline.
        assertEquals(7L, (screen!!.requireArguments().getSerializable(PushNavigation.EXTRAS) as NotificationExtras).id)
        val row = (screen.requireView().findViewById<ViewGroup>(R.id.cm_items).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("Daily\nOne day at a time", row.text.toString())
    }

    @Test
    fun pushWithoutCategoryPostsNothing() {
        // The test observer subscribes before the push, so any event posted during it would be
        // recorded.
        val events = ItpApplication.appComponent.rxBus().toObservable().test()
        push("text" to "No category")
        events.assertNoValues()
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenIsStored() {
        service().onNewToken("token-42")
        assertEquals("token-42", SharedPrefersUtils(app).fcmToken)
    }
}
