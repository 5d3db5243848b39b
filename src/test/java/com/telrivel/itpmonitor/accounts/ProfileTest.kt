/*
 * Robolectric tests drive MainActivity's profile screens and compare the outcome against both the
 * TestServer stub's user record and the user stored on the device. Each test signs in through
 * TestServer and seeds names on the stub record before MainActivity is built, so the first profile
 * fetch already returns them. Navigation uses drawer and view clicks, and TestServer.waitUntil
 * polls until the asynchronous replies reach the UI. The stub's request log is sized before an
 * action so that only requests made afterwards are inspected.
 */
package com.telrivel.itpmonitor.accounts

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.avatar.AvatarsFragment
import com.telrivel.itpmonitor.ui.editprofile.EditProfileFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val server = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access builds a fresh SharedPrefersUtils and reads whatever is stored at
     * that moment.
     */
    private val prefs get() = SharedPrefersUtils(app)
    /**
     * Reads the signed-in user from the ObjectBox store; the !! fails the test at once if no user
     * is stored locally.
     */
    private fun localUser() = UserDao(ItpApplication.appComponent.boxStore(), prefs).currentUser!!

    /** A signed-in user named Ann Lee on the stub, and the main activity showing the profile. */
    private fun profile(): Pair<MainActivity, Long> {
        // Sign-in has to come before the activity is built so MainActivity starts with a signed-in
        // user.
        val id = TestServer.signIn().id
        server.accounts.users[id]!!.apply {
            addProperty("first_name", "Ann")
            addProperty("last_name", "Lee")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.fromDrawer(R.string.main_profile)
        // "Ann Lee" is the first and last name joined by a space; waiting for it proves the
        // profile fetch has finished before callers act.
        TestServer.waitUntil { main.text(R.id.profile_name) == "Ann Lee" }
        return main to id
    }

    @Test
    fun profileShowsTheUserPendingDoctorAndDailyReminder() {
        val id = TestServer.signIn().id
        server.accounts.users[id]!!.apply {
            addProperty("first_name", "Ann")
            // The id of a newly added stub doctor becomes the pending link, which is what should
            // make the pending message visible.
            addProperty("pending_doctor_id", server.registration.addDoctor("Rob", "Stone", "rob.stone@clinic.example").get("id").asLong)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.fromDrawer(R.string.main_profile)
        // Only a first name is set here, so the displayed name is expected to be "Ann" with no
        // trailing last name.
        TestServer.waitUntil { main.text(R.id.profile_name) == "Ann" }
        assertEquals("Ann", localUser().firstName)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.profile_pending).visibility)
        assertEquals(app.getString(R.string.pending_provider_message), main.text(R.id.profile_pending))
        val daily = main.findViewById<SwitchCompat>(R.id.profile_daily)
        assertEquals("Remind me to log symptoms", daily.text.toString())
        // A click flips the switch, and the next line expects the new state to be written to
        // preferences at once.
        daily.performClick()
        assertTrue(prefs.isDailyNotification)
        main.click(R.id.profile_edit)
        assertTrue(main.top() is EditProfileFragment)
    }

    @Test
    fun editedNameAndNewPhotoPersistOnTheServer() {
        val (main, id) = profile()
        main.click(R.id.profile_edit)
        assertEquals("Ann", main.text(R.id.edit_first_name))
        main.type(R.id.edit_first_name, "Anne")
        main.click(R.id.edit_female)
        main.click(R.id.edit_photo)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Runs the queued click handling so the picker activity is actually started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(main).nextStartedActivityForResult
        val photo = File(app.cacheDir, "photo.png")
        // A real 40x30 PNG is written so the returned URI points to an image that can be decoded
        // and uploaded.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val sent = server.log.size
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Done when an upload POST appears after the snapshot and no dialog is showing; the
        // null-safe check also passes when no dialog exists.
        TestServer.waitUntil { "POST /common/v1/files" in server.log.drop(sent) && ShadowDialog.getLatestDialog()?.isShowing != true }
        main.click(R.id.edit_save)
        TestServer.waitUntil { main.top() is ProfileFragment }
        val stubUser = server.accounts.users[id]!!
        assertEquals("Anne", stubUser.get("first_name").asString)
        // Tapping the female option is expected to be stored on the server as gender "2".
        assertEquals("2", stubUser.get("gender").asString)
        assertTrue(stubUser.get("avatar").asString.contains("/common/v1/files/"))
        assertEquals(stubUser.get("avatar").asString, localUser().avatar)
    }

    @Test
    fun anEmptyNameIsRefused() {
        val (main, id) = profile()
        main.click(R.id.profile_edit)
        // A single space must count as empty, so the name is judged after trimming.
        main.type(R.id.edit_first_name, " ")
        val sent = server.log.size
        main.click(R.id.edit_save)
        assertEquals("Enter your first and last name", ShadowToast.getTextOfLatestToast())
        // Only requests after the snapshot count, and none of them may be a PUT.
        assertTrue(server.log.drop(sent).none { it.startsWith("PUT") })
        assertEquals("Ann", server.accounts.users[id]!!.get("first_name").asString)
    }

    @Test
    fun aChosenAvatarBecomesTheUsersPicture() {
        val (main, id) = profile()
        main.click(R.id.profile_edit)
        main.click(R.id.edit_avatar)
        assertTrue(main.top() is AvatarsFragment)
        val grid = main.findViewById<GridView>(R.id.avatars_grid)
        // The stub is expected to serve exactly three avatars.
        TestServer.waitUntil { grid.adapter?.count == 3 }
        // Selects position 1, which the assertions below tie to the avatar file 2.png.
        grid.performItemClick(null, 1, 2)
        TestServer.waitUntil { main.top() is EditProfileFragment }
        // The path is appended without a leading slash, so server.url() is expected to end with
        // one.
        val url = server.url() + "common/v1/avatars/2.png"
        assertEquals(url, server.accounts.users[id]!!.get("avatar").asString)
        assertEquals(url, localUser().avatar)
        main.mBackstack?.pop()
        // Back on the profile, the picture only counts as shown once its drawable has loaded.
        TestServer.waitUntil { main.top() is ProfileFragment && main.findViewById<ImageView>(R.id.profile_picture).drawable != null }
    }
}
