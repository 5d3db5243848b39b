package com.telrivel.itpmonitor

import com.telrivel.common.db.UserDao
import com.telrivel.common.model.UserProfile
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.stub.StubServer
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server for the tests: started once per test JVM on a free port, with the app pointed at it through
 * the itp.server setting before any screen builds its REST client.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("itp.server", it.url()) }
    }

    /** Makes a user on the stub and signs the app in as that user (token and current user stored as login does). */
    fun signIn(email: String = "user${System.nanoTime()}@example.com"): UserProfile {
        val json = server.accounts.create(email, "secret")
        val context = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefersUtils(context)
        prefs.accessToken = server.accounts.issueToken(json.get("id").asLong)
        val user = UserProfile().apply { id = json.get("id").asLong; this.email = email }
        UserDao(ItpApplication.appComponent.boxStore(), prefs).saveCurrentUser(user)
        return user
    }

    /** Runs the main looper until [condition] holds (network replies arrive on other threads), at most 10 s. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            Thread.sleep(20)
        }
    }
}
