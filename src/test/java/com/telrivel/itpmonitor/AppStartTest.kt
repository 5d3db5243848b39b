package com.telrivel.itpmonitor

import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.auth.AuthActivity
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
class AppStartTest {

    @Test
    fun applicationBootsAndSplashOpensLoginWithoutToken() {
        assertTrue(RuntimeEnvironment.getApplication() is ItpApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
    }
}
