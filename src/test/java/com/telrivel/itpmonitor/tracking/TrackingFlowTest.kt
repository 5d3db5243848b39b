/*
 * Tests the daily tracking flow from home against the trackers that TestServer holds for the
 * AtHome user. startDay() is the shared way in. It opens the symptoms tile, waits for the home
 * presenter's tracker to carry weather, ticks the given checkboxes and moves on to the behaviour
 * screen, which posts the day. From there the tests go through the ability, behaviour, photo, note
 * and platelet screens. They check the saved fields, the request log and what the screens show
 * afterwards.
 */
package com.telrivel.itpmonitor.tracking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.itpmonitor.ui.behavior.BehaviorFragment
import com.telrivel.itpmonitor.ui.home.HomePresenter
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.note.NoteFragment
import com.telrivel.itpmonitor.ui.platelet.PlateletDialog
import com.telrivel.itpmonitor.ui.platelet.PlateletFragment
import com.telrivel.itpmonitor.utils.ItpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The daily tracking flow started from home, checked on the stub's trackers. */
@RunWith(RobolectricTestRunner::class)
class TrackingFlowTest : AtHome() {

    /** Home -> major symptoms (with the weather fetched for the location) -> next: the day is posted. */
    private fun startDay(vararg symptoms: Int): BehaviorFragment {
        tile(1)
        val major = open<MajorSymptomsFragment>()
        // Next is pressed only after the presenter's tracker holds weather, so the tracker that
        // gets posted carries it.
        TestServer.waitUntil { (home.presenter as HomePresenter).mItpTracker?.weather != null }
        // With no ids given, nothing is ticked and the day is posted with no symptom set, as the
        // note test does.
        symptoms.forEach { major.find<CheckBox>(it).performClick() }
        major.find<Button>(R.id.nextButton).performClick()
        return open()
    }

    @Test
    fun majorSymptomsArePostedWithTheWeatherOfTheLocation() {
        // Nosebleed is left unticked, which is why it is expected to be 0 below.
        startDay(R.id.check_bruises, R.id.check_gums)
        TestServer.waitUntil { trackers().isNotEmpty() }
        assertEquals(today, tracker().get("date").asString)
        assertEquals(1, int("symptom_purple_bruises"))
        assertEquals(1, int("symptom_bleeding_from_the_gums"))
        assertEquals(0, int("symptom_a_nosebleed"))
        assertTrue(TestServer.server.log.any { it.startsWith("GET /darksky/forecast/") && it.contains("52.5,13.4") })
        assertTrue(tracker().getAsJsonObject("weather").has("temperature"))

        // Back at home, the symptoms tile counts the two symptoms of the day.
        repeat(2) { activity.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        home = open()
        TestServer.waitUntil { counter(1).text.toString() == "2" }
    }

    @Test
    fun abilityToFunctionIsSavedAndALaterStepUpdatesTheSameTracker() {
        tile(2)
        val ability = open<AbilityToFunctionsFragment>()
        ability.find<SeekBar>(R.id.seek_energy_level).slide(3)
        ability.find<SeekBar>(R.id.seek_overall).slide(7)
        ability.find<Button>(R.id.btn_next).performClick()
        home = open()
        // An id on the presenter's tracker means the first save has been answered. The symptoms
        // step below can then update that tracker instead of creating one.
        TestServer.waitUntil { (home.presenter as HomePresenter).mItpTracker?.id != null }
        assertEquals(3, int("function_energy_level"))
        assertEquals(7, int("function_overall_quality_of_life"))

        startDay(R.id.check_nosebleed)
        // The second step went out as a PUT and kept the energy level of 3 from the first step.
        assertTrue(TestServer.server.log.any { it.startsWith("PUT /itp/v2/itp-trackers/") })
        assertEquals(1, trackers().size)
        assertEquals(1, int("symptom_a_nosebleed"))
        assertEquals(3, int("function_energy_level"))
    }

    @Test
    fun behaviourIsSavedWithAPhotoThatCanBeDeleted() {
        val behavior = startDay(R.id.check_dots)
        behavior.find<SeekBar>(R.id.seek_fatigue).slide(4)
        behavior.find<SeekBar>(R.id.seek_hide_skin).slide(2)
        // One click turns the switch on, which is saved as menstruation 1.
        behavior.find<SwitchCompat>(R.id.switch_menstruation).performClick()

        // Item 1 of the add-photo dialog is the one that starts an ACTION_PICK. Its result is fed
        // straight back with the file's URI.
        fun pick(file: File) {
            behavior.find<android.view.View>(R.id.ll_add_photo).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // A picked file that is no image is not uploaded: the progress closes and the user is told.
        pick(File(activity.cacheDir, "list.txt").also { it.writeText("not an image") })
        // The latest dialog is the upload's progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(activity.getString(R.string.photo_not_loaded), ShadowToast.getTextOfLatestToast())

        // ImageIO writes a real 40 by 30 JPEG, so this file decodes as an image, unlike the text
        // file above.
        pick(File(activity.cacheDir, "walk.jpg").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) })
        // The upload's progress dialog closes when the stub has answered.
        TestServer.waitUntil { TestServer.server.log.contains("POST /common/v1/files") && !ShadowDialog.getLatestDialog().isShowing }
        // The photo is shown once Glide has fetched it from the stub.
        TestServer.waitUntil { behavior.find<android.widget.ImageView>(R.id.iv_behaviour).drawable != null }
        behavior.find<Button>(R.id.btn_next).performClick()
        open<InsightsNewFragmentAbs>()
        assertEquals(4, int("behavior_fatigue"))
        assertEquals(2, int("behavior_hide_my_skin_with_clothing"))
        assertEquals(1, int("menstruation"))
        // The saved URL points at the server's files path, and fetching it returns the uploaded
        // bytes.
        val url = tracker().getAsJsonObject("image").get("url").asString
        assertTrue(url.startsWith(TestServer.server.url() + "common/v1/files/"))
        assertTrue(java.net.URL(url).readBytes().isNotEmpty())

        // Popping the activity's back stack returns to the behaviour screen.
        activity.mBackstack!!.pop()
        // Back on the behaviour screen, the saved photo is shown instead of "Add photo".
        TestServer.waitUntil { open<BehaviorFragment>().find<android.view.View>(R.id.ll_add_photo).visibility == android.view.View.INVISIBLE }
        // After the photo is deleted and the screen is saved again, the tracker keeps no image url
        // and there is still only one tracker.
        open<BehaviorFragment>().find<TextView>(R.id.tv_delete_photo).performClick()
        behavior.find<Button>(R.id.btn_next).performClick()
        open<InsightsNewFragmentAbs>()
        assertFalse(tracker().getAsJsonObject("image").has("url"))
        assertEquals(1, trackers().size)
    }

    @Test
    fun noteIsSavedOnTheTrackerAndShownOnBehaviour() {
        val behavior = startDay()
        behavior.find<android.view.View>(R.id.fl_note).performClick()
        val note = open<NoteFragment>()
        // The spaces around the text are trimmed both on the server and on screen: "  Tired after
        // the walk " becomes "Tired after the walk".
        note.find<EditText>(R.id.edit_note).setText("  Tired after the walk ")
        note.find<Button>(R.id.btn_next).performClick()
        open<BehaviorFragment>()
        assertEquals("Tired after the walk", tracker().getAsJsonObject("note").get("body").asString)
        assertEquals("Tired after the walk", behavior.text(R.id.tv_note_description))
    }

    @Test
    fun plateletScreenShowsTheStubSummaryAndSavesCountAndGoal() {
        // Two trackers are seeded. The later date has 1,500,000, which is both the latest and the
        // highest count, and the earlier date has 40,000, the lowest.
        for ((day, count) in listOf("2026-01-05" to 1_500_000L, "2025-12-01" to 40_000L)) {
            TestServer.server.trackers.of(user.id).add(JsonObject().apply {
                addProperty("id", TestServer.server.nextId()); addProperty("date", day); addProperty("platelet_count", count)
            })
        }
        tile(0)
        val platelet = open<PlateletFragment>()
        TestServer.waitUntil { platelet.text(R.id.tv_platelet_latest) == ItpUtils.formatPlatelet(1_500_000) }
        assertEquals(ItpUtils.formatPlatelet(40_000), platelet.text(R.id.tv_platelet_min))
        assertEquals(ItpUtils.formatPlatelet(1_500_000), platelet.text(R.id.tv_platelet_max))

        platelet.find<android.view.View>(R.id.rl_platelet_goal).performClick()
        dialog().apply {
            // The test expects first 1 and second 2 to give a goal of 120,000.
            find<NumberPicker>(R.id.picker_first).value = 1
            find<NumberPicker>(R.id.picker_second).value = 2
            find<Button>(R.id.btn_done).performClick()
        }
        TestServer.waitUntil { platelet.text(R.id.tv_platelet_goal) == ItpUtils.formatPlatelet(120_000) }
        // The goal is kept on the user's record and not on a tracker.
        assertEquals(120_000L, TestServer.server.accounts.users[user.id]!!.get("platelet_goal").asLong)

        platelet.find<android.view.View>(R.id.ll_edit_platelet).performClick()
        // Pressing done without touching the pickers saves today's tracker with 1,500,000, the
        // latest count on screen.
        dialog().find<Button>(R.id.btn_done).performClick()
        TestServer.waitUntil { trackers().any { it.get("date").asString == today } }
        assertEquals(1_500_000L, trackers().single { it.get("date").asString == today }.get("platelet_count").asLong)
    }

    /**
     * The dialog is looked up by its tag on the activity's fragment manager, and only once its
     * view exists.
     */
    private fun dialog(): PlateletDialog {
        TestServer.waitUntil { (activity.supportFragmentManager.findFragmentByTag("platelet_dialog") as? PlateletDialog)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("platelet_dialog") as PlateletDialog
    }
}
