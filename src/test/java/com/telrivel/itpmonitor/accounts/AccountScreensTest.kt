package com.telrivel.itpmonitor.accounts

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.telrivel.common.ui.main.AppActivity
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.auth.AuthActivity
import com.telrivel.itpmonitor.ui.choosetutorial.ChooseTutorialFragment
import com.telrivel.itpmonitor.ui.login.LoginFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.profile.ProfileFragment
import com.telrivel.itpmonitor.ui.registration.RegistrationFragment
import com.telrivel.itpmonitor.ui.restorepassword.RestorePasswordFragment
import com.telrivel.itpmonitor.ui.tutorial.TutorialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

fun AppActivity.top() = supportFragmentManager.findFragmentById(R.id.container)
fun AppActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
fun AppActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun AppActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun waitForToast(text: String) = TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == text }

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    private val server = TestServer.server
    private val prefs get() = SharedPrefersUtils(RuntimeEnvironment.getApplication())

    private fun loginScreen() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    private fun AppActivity.fillRegistration(email: String, firstName: String) {
        type(R.id.reg_first_name, firstName)
        type(R.id.reg_last_name, "Lee")
        type(R.id.reg_email, email)
        type(R.id.reg_password, "pass1")
        type(R.id.reg_password_repeat, "pass1")
    }

    @Test
    fun changePasswordFromProfileIsCheckedByTheServer() {
        val id = TestServer.signIn().id
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mBackstack?.push(main.getProfileFragmentClass().newInstance())
        shadowOf(Looper.getMainLooper()).idle()
        main.click(R.id.profile_change_password)
        main.type(R.id.change_old_password, "wrong")
        main.type(R.id.change_password, "newer")
        main.type(R.id.change_password_repeat, "newer")
        main.click(R.id.change_button)
        waitForToast("The old password is wrong")
        main.type(R.id.change_old_password, "secret")
        main.click(R.id.change_button)
        TestServer.waitUntil { main.top() is ProfileFragment }
        assertEquals("newer", server.accounts.passwords[id])
    }

    @Test
    fun tutorialPagesThroughTheChosenTopic() {
        TestServer.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mBackstack?.push(main.getChooseTutorialFragmentClass().newInstance())
        shadowOf(Looper.getMainLooper()).idle()
        main.click(R.id.ct_tracker)
        assertTrue(main.top() is TutorialFragment)
        assertEquals("Entering a symptom", main.text(R.id.tut_title))
        val image = main.findViewById<ImageView>(R.id.tut_image)
        assertEquals(R.drawable.tutorial_6_symptoms, shadowOf(image.drawable).createdFromResId)
        main.click(R.id.tut_next)
        assertEquals(R.drawable.tutorial_7_symptoms, shadowOf(image.drawable).createdFromResId)
        assertEquals("2 / 5", main.text(R.id.tut_page))
        main.click(R.id.tut_close)
        assertTrue(main.top() is ChooseTutorialFragment)
    }
}
