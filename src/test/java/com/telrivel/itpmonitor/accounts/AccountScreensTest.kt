/*
 * Robolectric tests that drive the account screens through their real views against the stub
 * server from TestServer, covering registration, password reset and change, terms and tutorials.
 * The top-level helpers wrap fragment lookup, clicks, typing, drawer picks and waiting for toasts.
 * Clicks idle the main looper so posted work such as fragment changes is done, while anything that
 * depends on a network reply goes through TestServer.waitUntil. The server and its accounts are
 * shared by every test in the JVM, so each test makes its own emails from System.nanoTime().
 */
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

/**
 * Returns the fragment now in the container, or null when there is none; tests check its class to
 * know which screen is showing.
 */
fun AppActivity.top() = supportFragmentManager.findFragmentById(R.id.container)
fun AppActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    // Idling the main looper runs work the click posted, such as fragment transactions, so the
    // next assertion sees the new screen; replies from the network still need waitUntil.
    shadowOf(Looper.getMainLooper()).idle()
}
fun AppActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun AppActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun MainActivity.fromDrawer(label: Int) {
    val list = findViewById<ListView>(R.id.main_drawer_list)
    // Clicks the first drawer row whose adapter entry equals the text of the string resource;
    // first throws NoSuchElementException when no row matches, which fails the test.
    shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == getString(label) })
    shadowOf(Looper.getMainLooper()).idle()
}
/**
 * Polls within waitUntil's 10 s limit until the latest toast has exactly this text; an earlier
 * toast with other text does not count.
 */
fun waitForToast(text: String) = TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == text }

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * Reading the lazy server here starts it and sets the itp.server property when the test
     * instance is created, before any activity is built.
     */
    private val server = TestServer.server
    /**
     * A getter, so each read builds a new SharedPrefersUtils and sees the token stored at that
     * moment.
     */
    private val prefs get() = SharedPrefersUtils(RuntimeEnvironment.getApplication())

    /**
     * setup() takes the activity through create, start and resume, so its first fragment is
     * already in the container.
     */
    private fun loginScreen() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    private fun AppActivity.fillRegistration(email: String, firstName: String) {
        type(R.id.reg_first_name, firstName)
        type(R.id.reg_last_name, "Lee")
        type(R.id.reg_email, email)
        // Both password fields get the same value, so only an empty argument, such as firstName
        // "", can make the form invalid.
        type(R.id.reg_password, "pass1")
        type(R.id.reg_password_repeat, "pass1")
    }

    @Test
    fun registerWithChosenDoctorThenTutorialOnFirstLogin() {
        val auth = loginScreen()
        auth.click(R.id.login_registration)
        assertTrue(auth.top() is RegistrationFragment)
        assertEquals("Create your ITP Monitor account", auth.text(R.id.reg_title))
        assertEquals(View.GONE, auth.findViewById<View>(R.id.reg_email_news).visibility)
        auth.click(R.id.reg_doctor)
        auth.type(R.id.sd_search, "ann")
        auth.click(R.id.sd_search_button)
        val list = auth.findViewById<ListView>(R.id.sd_list)
        // The search reply comes on another thread, so the test waits for at least two rows; ?: 0
        // covers an adapter that is not set yet.
        TestServer.waitUntil { list.adapter?.count ?: 0 >= 2 }
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        // The search for "ann" must list both names that contain it and leave out the one that
        // does not.
        assertTrue(names.containsAll(listOf("Anna Moreau", "Maria Annerl")) && "Peter Hansen" !in names)
        list.performItemClick(null, names.indexOf("Anna Moreau"), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Doctor: Anna Moreau", auth.text(R.id.reg_doctor))
        val email = "new${System.nanoTime()}@example.com"
        auth.fillRegistration(email, "Ann")
        auth.click(R.id.reg_button)
        TestServer.waitUntil { auth.top() is ChooseTutorialFragment }
        val user = server.accounts.byEmail(email)
        val anna = server.doctorLinks.doctors.values.first { it.get("email").asString == "anna.moreau@clinic.example" }
        // The chosen doctor, found by email among the stub's doctors, must be stored on the new
        // account as pending_doctor_id.
        assertEquals(anna.get("id").asLong, user.get("pending_doctor_id").asLong)
        // The token the app stored must map to the new account's id, which shows that registration
        // also signed the app in.
        assertEquals(user.get("id").asLong, server.accounts.tokens[prefs.accessToken])
        TestServer.waitUntil { user.get("tutorial_shown").asBoolean }
        auth.click(R.id.ct_close)
        // peekNextStartedActivity only looks at the queue; nextStartedActivity then takes the
        // intent off it to check that MainActivity was started.
        TestServer.waitUntil { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun registrationWithAnEmptyFieldSendsNothing() {
        val auth = loginScreen()
        auth.click(R.id.login_registration)
        auth.fillRegistration("empty${System.nanoTime()}@example.com", "")
        // Counts the requests logged so far, so only requests made after the click are checked.
        val sent = server.log.size
        auth.click(R.id.reg_button)
        // No waiting is needed here: the toast must already be there right after the click.
        assertEquals("Fill in all the fields", ShadowToast.getTextOfLatestToast())
        assertTrue(server.log.drop(sent).none { it.contains("auth/register") })
    }

    @Test
    fun termsShowTheServersText() {
        val auth = loginScreen()
        auth.click(R.id.login_registration)
        auth.click(R.id.reg_terms)
        // The terms view may not exist yet, hence the nullable lookup; the wait passes only when
        // it shows exactly the stub's terms text.
        TestServer.waitUntil { auth.findViewById<TextView?>(R.id.terms_text)?.text.toString() == server.registration.terms }
    }

    @Test
    fun resetWithUnknownEmailShowsServersError() {
        val auth = loginScreen()
        auth.click(R.id.login_reset_password)
        auth.type(R.id.reset_email, "nobody${System.nanoTime()}@example.com")
        auth.click(R.id.reset_button)
        waitForToast("No account with this email")
    }

    @Test
    fun resetAndRestorePasswordThenOnlyTheNewOneLogsIn() {
        val email = "reset${System.nanoTime()}@example.com"
        val id = server.accounts.create(email, "old-pass").get("id").asLong
        val auth = loginScreen()
        auth.click(R.id.login_reset_password)
        auth.type(R.id.reset_email, email)
        auth.click(R.id.reset_button)
        TestServer.waitUntil { auth.top() is RestorePasswordFragment }
        // The restore code is taken from the stub's stored reset codes for this account's id.
        val code = server.registration.resetCodes.entries.first { it.value == id }.key
        auth.type(R.id.restore_code, code)
        auth.type(R.id.restore_password, "new-pass")
        auth.type(R.id.restore_password_repeat, "new-pass")
        auth.click(R.id.restore_button)
        TestServer.waitUntil { auth.top() is LoginFragment }
        auth.type(R.id.login_email, email)
        auth.type(R.id.login_password, "old-pass")
        auth.click(R.id.login_button)
        // After the restore the old password must be refused; the new one then starts
        // MainActivity.
        waitForToast("Wrong email or password")
        auth.type(R.id.login_password, "new-pass")
        auth.click(R.id.login_button)
        TestServer.waitUntil { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun changePasswordFromProfileIsCheckedByTheServer() {
        // signIn creates the account with password "secret" and stores a token and the current
        // user, so MainActivity opens signed in.
        val id = TestServer.signIn().id
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.fromDrawer(R.string.main_profile)
        main.click(R.id.profile_change_password)
        main.type(R.id.change_old_password, "wrong")
        main.type(R.id.change_password, "newer")
        main.type(R.id.change_password_repeat, "newer")
        main.click(R.id.change_button)
        // The wrong old password is refused by the server's reply. The form is then sent again
        // with only the old password corrected to "secret".
        waitForToast("The old password is wrong")
        main.type(R.id.change_old_password, "secret")
        main.click(R.id.change_button)
        TestServer.waitUntil { main.top() is ProfileFragment }
        // The stub must now hold the new password for this account.
        assertEquals("newer", server.accounts.passwords[id])
    }

    @Test
    fun tutorialPagesThroughTheChosenTopic() {
        TestServer.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.fromDrawer(R.string.main_choose_tutorial)
        main.click(R.id.ct_tracker)
        assertTrue(main.top() is TutorialFragment)
        assertEquals("Entering a symptom", main.text(R.id.tut_title))
        val image = main.findViewById<ImageView>(R.id.tut_image)
        // createdFromResId tells which drawable resource the image was loaded from; Next moves it
        // from tutorial_6 to tutorial_7.
        assertEquals(R.drawable.tutorial_6_symptoms, shadowOf(image.drawable).createdFromResId)
        main.click(R.id.tut_next)
        assertEquals(R.drawable.tutorial_7_symptoms, shadowOf(image.drawable).createdFromResId)
        // After one step the page counter reads "2 / 5".
        assertEquals("2 / 5", main.text(R.id.tut_page))
        main.click(R.id.tut_close)
        // Closing the tutorial goes back to the chooser.
        assertTrue(main.top() is ChooseTutorialFragment)
    }
}
