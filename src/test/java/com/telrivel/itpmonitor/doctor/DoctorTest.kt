/*
 * Tests the "My doctor" screens: inviting a doctor, refusing a malformed email, choosing a doctor
 * from search, the link being accepted and deleted, and doctor messages clearing the home badge.
 * Each test signs in, builds MainActivity and usually opens the doctor screen from the drawer.
 * idle() flushes the main looper so clicks and fragment transactions finish, while waitUntil polls
 * for network replies. Results are checked against the stub's doctor links, user records and
 * request log.
 */
package com.telrivel.itpmonitor.doctor

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.TestServer.waitUntil
import com.telrivel.itpmonitor.ui.doctor.DoctorFragment
import com.telrivel.itpmonitor.ui.doctormessage.DoctorMessageFragment
import com.telrivel.itpmonitor.ui.invitedoctor.InviteDoctorFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DoctorTest {

    private val stub get() = TestServer.server

    /**
     * Runs the tasks queued on the main looper, such as a fragment transaction posted by a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun top(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Returns null instead of throwing when the view is not there yet, so waitUntil can poll
     * safely.
     */
    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id)?.text?.toString()

    /** Starts the main screen and opens "My doctor" from the drawer. */
    private fun openDoctor(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<ListView>(R.id.main_drawer_list)
        // Finds the drawer position whose item equals the "My doctor" string; first() throws if no
        // item matches.
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == main.getString(R.string.main_doctor) })
        idle()
        assertTrue(top(main) is DoctorFragment)
        return main
    }

    private fun inviteWith(main: MainActivity, email: String) {
        main.findViewById<View>(R.id.doctor_invite).performClick()
        idle()
        assertTrue(top(main) is InviteDoctorFragment)
        // The specialization is expected to default to hematologist before anything is typed.
        assertEquals(main.getString(R.string.hematologist), text(main, R.id.invite_specialization))
        main.findViewById<EditText>(R.id.invite_name).setText("Anna Moreau")
        main.findViewById<EditText>(R.id.invite_email).setText(email)
        main.findViewById<View>(R.id.invite_send).performClick()
        idle()
    }

    @Test
    fun invitingADoctorLeavesAPendingLink() {
        val user = TestServer.signIn()
        val main = openDoctor()
        waitUntil { text(main, R.id.doctor_name) == main.getString(R.string.doctor_none) }

        inviteWith(main, "anna.moreau@clinic.example")
        // Done when the doctor screen is back on top with its pending notice shown.
        waitUntil { top(main) is DoctorFragment && main.findViewById<View>(R.id.doctor_pending)?.isShown == true }
        assertEquals(main.getString(R.string.pending_provider_message), ShadowToast.getTextOfLatestToast())
        // Name and email are shown on two lines.
        assertEquals("Anna Moreau\nanna.moreau@clinic.example", text(main, R.id.doctor_name))
        // The stub user's pending_doctor_id points at the doctor record the invite created.
        val doctor = stub.doctorLinks.doctors[stub.accounts.users[user.id]!!.get("pending_doctor_id").asLong]!!
        assertEquals("anna.moreau@clinic.example", doctor.get("email").asString)
        assertEquals("Hematologist", doctor.get("specialization").asString)
    }

    @Test
    fun malformedEmailIsRefusedWithoutARequest() {
        val user = TestServer.signIn()
        val main = openDoctor()
        // Counts only invite POSTs, so other requests made meanwhile do not affect the comparison.
        val sent = stub.log.count { it == "POST /common/v1/doctor/invite" }

        // The address has no "@" and must be refused before any request is sent.
        inviteWith(main, "anna.moreau.clinic.example")
        assertEquals(main.getString(R.string.invite_email_invalid), ShadowToast.getTextOfLatestToast())
        assertTrue(top(main) is InviteDoctorFragment)
        assertEquals(sent, stub.log.count { it == "POST /common/v1/doctor/invite" })
        assertFalse(stub.accounts.users[user.id]!!.has("pending_doctor_id"))
    }

    @Test
    fun doctorChosenInTheSearchIsShownThenDeletedAfterTheQuestion() {
        val user = TestServer.signIn()
        // A var, because the screen is rebuilt after the stub accepts the link.
        var main = openDoctor()
        main.findViewById<View>(R.id.doctor_search).performClick()
        idle()
        // The stub is expected to return exactly one doctor for "Hansen".
        main.findViewById<EditText>(R.id.sd_search).setText("Hansen")
        main.findViewById<View>(R.id.sd_search_button).performClick()
        val found = main.findViewById<ListView>(R.id.sd_list)
        waitUntil { found.adapter?.count == 1 }
        shadowOf(found).performItemClick(0)
        waitUntil { top(main) is DoctorFragment && main.findViewById<View>(R.id.doctor_pending)?.isShown == true }
        assertEquals("Peter Hansen\npeter.hansen@clinic.example", text(main, R.id.doctor_name))

        // Accepting on the stub turns the pending link into the user's doctor.
        stub.doctorLinks.accept(user.id)
        // A fresh activity fetches the link again and picks up the accepted state.
        main = openDoctor()
        waitUntil { text(main, R.id.doctor_name) == "Peter Hansen\npeter.hansen@clinic.example" }
        assertFalse(main.findViewById<View>(R.id.doctor_pending).isShown)

        main.findViewById<View>(R.id.doctor_delete).performClick()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.delete_provider_question), question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the question deletes the link.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { text(main, R.id.doctor_name) == main.getString(R.string.doctor_none) }
        assertFalse(stub.accounts.users[user.id]!!.has("doctor_id"))
        // With no doctor, the invite button is offered again.
        assertTrue(main.findViewById<View>(R.id.doctor_invite).isShown)
    }

    @Test
    fun readingTheDoctorsMessagesClearsTheHomeBadge() {
        val user = TestServer.signIn()
        // An unread message is added before the activity is built, so the home screen loads it.
        stub.doctorLinks.addMessage(user.id, "Please come on Monday")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<ImageView>(R.id.iv_doctor_message_badge).visibility == View.VISIBLE }

        main.findViewById<View>(R.id.ll_doctor_message).performClick()
        idle()
        assertTrue(top(main) is DoctorMessageFragment)
        val list = main.findViewById<ListView>(R.id.doctor_message_list)
        waitUntil { list.adapter?.count == 1 }
        // Only the end of the row is matched; text before the message body is ignored.
        assertTrue((list.adapter.getItem(0) as String).endsWith("Please come on Monday"))
        // Opening the list must mark every message as read on the stub.
        assertTrue(stub.doctorLinks.of(user.id).all { it.get("read").asBoolean })

        val reads = stub.log.count { it == "GET /common/v1/doctor/messages" }
        // Going back to home triggers another messages fetch, counted against the snapshot.
        main.onBackPressed()
        waitUntil { stub.log.count { it == "GET /common/v1/doctor/messages" } > reads }
        // The log can show the request before its reply reaches the main thread; the pause gives
        // the reply time to be posted before idle runs it.
        Thread.sleep(200)
        idle()
        assertEquals(View.GONE, main.findViewById<ImageView>(R.id.iv_doctor_message_badge).visibility)
    }
}
