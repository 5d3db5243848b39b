/*
 * Tests looking at and changing a day through the calendar, plus the mood screen, on top of
 * AtHome's signed-in home. seed() puts a tracker straight into the server's list for the user, so
 * the app sees it only when it next fetches. calendar() opens the day calendar from home's menu.
 * marked() and select() read and drive the CaldroidFragment inside it. pickDate() moves the
 * tracker being edited to another date through the edit screen's date dialog. Each test checks
 * what the screens show and what the server then holds.
 */
package com.telrivel.itpmonitor.tracking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.SeekBar
import com.google.gson.JsonObject
import com.roomorama.caldroid.CaldroidFragment
import com.telrivel.common.utils.BaseUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.behavior.BehaviorFragment
import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsFragment
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.mood.MoodFragment
import com.telrivel.itpmonitor.ui.symptomsforpast.SymptomForPastFragment
import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Viewing and changing a day from the calendar (opened from home's menu), and the mood screen. */
@RunWith(RobolectricTestRunner::class)
class EditDayTest : AtHome() {
    /**
     * Taken at the start of the day three days back. The past-day test builds its expected
     * forecast request from these millis divided by 1000, so the app has to ask for that same
     * midnight.
     */
    private val day = DateTime.now().minusDays(3).withTimeAtStartOfDay()

    /**
     * The id comes from server.nextId(), so it cannot clash with ids the server hands out. The
     * object is added to the user's list only after all its fields are set.
     */
    private fun seed(date: DateTime) = JsonObject().apply {
        addProperty("id", TestServer.server.nextId())
        addProperty("date", date.toString("yyyy-MM-dd"))
        addProperty("symptom_purple_bruises", 1)
        addProperty("function_energy_level", 3)
        addProperty("platelet_count", 90_000)
        add("note", JsonObject().apply { addProperty("body", "Headache") })
    }.also { TestServer.server.trackers.of(user.id).add(it) }

    private fun calendar(): SymptomForDayFragment {
        shadowOf(activity).clickMenuItem(0x4801) // home's "calendar" menu item
        return open()
    }

    /**
     * The map keys use a date class with its own pattern syntax (upper-case YYYY-MM-DD). Both
     * sides are turned into the same text before they are compared.
     */
    private fun SymptomForDayFragment.marked(date: DateTime): Boolean =
        (childFragmentManager.findFragmentById(R.id.calendarContainer) as CaldroidFragment)
            .backgroundForDateTimeMap.keys.any { it.format("YYYY-MM-DD") == date.toString("yyyy-MM-dd") }

    private fun SymptomForDayFragment.select(date: DateTime) {
        // Waits for the listener to be set on the child CaldroidFragment, then calls onSelectDate
        // directly in place of tapping a day cell.
        TestServer.waitUntil { (childFragmentManager.findFragmentById(R.id.calendarContainer) as? CaldroidFragment)?.caldroidListener != null }
        (childFragmentManager.findFragmentById(R.id.calendarContainer) as CaldroidFragment).caldroidListener.onSelectDate(date.toDate(), requireView())
    }

    private fun pickDate(date: DateTime) {
        shadowOf(activity).clickMenuItem(R.id.edit_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Joda months run 1 to 12 and DatePicker months run 0 to 11, so March (3) goes in as
            // 2.
            updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun calendarShowsADayThatIsDeletedFromTheEditMenu() {
        seed(day)
        val calendar = calendar()
        // Waiting for the mark shows that the calendar has fetched the seeded tracker before the
        // day is selected.
        TestServer.waitUntil { calendar.marked(day) }
        calendar.select(day)
        TestServer.waitUntil { calendar.find<View>(R.id.symptomContainer).visibility == View.VISIBLE }
        assertEquals("Headache", calendar.text(R.id.tvNote))

        calendar.find<View>(R.id.ivEdit).performClick()
        val edit = open<EditSymptomsFragment>()
        TestServer.waitUntil { edit.text(R.id.tv_major_symptoms) == edit.getString(R.string.purple_bruises) }
        assertEquals(edit.getString(R.string.energy_level), edit.text(R.id.tv_ability_to_functions))
        shadowOf(activity).clickMenuItem(R.id.delete)
        val back = open<SymptomForDayFragment>()
        // The deletion has already reached the server by the time the calendar screen is back.
        assertTrue(trackers().isEmpty())
        // Waits for a second calendar fetch after the one made on opening, so the mark check below
        // sees data loaded after the delete.
        TestServer.waitUntil { TestServer.server.log.count { it.startsWith("GET /itp/v2/itp-trackers/calendar") } >= 2 }
        TestServer.waitUntil { back.find<View>(R.id.fabAddSymptoms).visibility == View.VISIBLE }
        assertFalse(back.marked(day))
    }

    @Test
    fun editedSymptomsAndANewDateAreSaved() {
        seed(day)
        val calendar = calendar()
        calendar.select(day)
        TestServer.waitUntil { calendar.find<View>(R.id.symptomContainer).visibility == View.VISIBLE }
        calendar.find<View>(R.id.ivEdit).performClick()
        var edit = open<EditSymptomsFragment>()
        edit.find<View>(R.id.rl_major_symptoms).performClick()
        val major = open<MajorSymptomsFragment>()
        major.find<CheckBox>(R.id.check_nosebleed).performClick()
        major.find<Button>(R.id.nextButton).performClick()
        edit = open()
        TestServer.waitUntil { edit.text(R.id.tv_major_symptoms).contains(edit.getString(R.string.nosebleed)) }
        assertEquals(1, int("symptom_a_nosebleed"))

        val newDay = day.minusDays(2)
        pickDate(newDay)
        // The edit screen's title changes only once the new date has been applied.
        TestServer.waitUntil { edit.text(R.id.tv_date) == BaseUtils.getHomeTitleFromDate(newDay) }
        assertEquals(newDay.toString("yyyy-MM-dd"), tracker().get("date").asString)
        // Changing the date moved the existing tracker and did not create a second one.
        assertEquals(1, trackers().size)

        // Another tracker now holds the old day: moving onto it is refused.
        seed(day)
        // The only check here is the toast text; this pickDate goes back to the old day.
        pickDate(day)
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.something_wrong) }
    }

    @Test
    fun symptomsForAPastDayArePostedWithThatDaysWeather() {
        // Taken before the calendar opens, so drop(logSize) limits the later log checks to
        // requests made during this test.
        val logSize = TestServer.server.log.size
        val calendar = calendar()
        calendar.select(day)
        TestServer.waitUntil { calendar.find<View>(R.id.fabAddSymptoms).visibility == View.VISIBLE }
        calendar.find<View>(R.id.fabAddSymptoms).performClick()
        val past = open<SymptomForPastFragment>()
        // The expected request is the API key resource, AtHome's location and the day's start in
        // seconds.
        val forecast = "GET /darksky/forecast/" + past.getString(R.string.dark_sky_api_key) + "/52.5,13.4," + day.millis / 1000
        // The screen keeps the weather it fetched for that day.
        TestServer.waitUntil { ReflectionHelpers.getField<Any?>(past.mPresenter, "mWeather") != null }
        assertTrue(TestServer.server.log.drop(logSize).contains(forecast))
        past.find<View>(R.id.fl_symptoms).performClick()
        val major = open<MajorSymptomsFragment>()
        major.find<CheckBox>(R.id.check_lumps).performClick()
        major.find<Button>(R.id.nextButton).performClick()
        open<BehaviorFragment>()
        // Only the first ten characters, the yyyy-MM-dd part, are compared.
        assertEquals(day.toString("yyyy-MM-dd"), tracker().get("date").asString.substring(0, 10))
        assertEquals(1, int("symptom_lumps_od_clotted_blood_under_the_skin"))
        assertTrue(tracker().getAsJsonObject("weather").has("temperature"))
        // The weather fetched for the past day went on the tracker, so the symptoms step did not fetch it again.
        assertEquals(1, TestServer.server.log.drop(logSize).count { it == forecast })
    }

    @Test
    fun moodsAndStressFromHomeAreSavedOnTodaysTracker() {
        // Tile 3 is the one that opens the mood screen.
        tile(3)
        val mood = open<MoodFragment>()
        mood.find<SeekBar>(R.id.seek_mood_happy).slide(8)
        mood.find<SeekBar>(R.id.seek_mood_sad).slide(2)
        mood.find<SeekBar>(R.id.seek_stress).slide(4)
        mood.find<Button>(R.id.btn_mood_done).performClick()
        home = open()
        TestServer.waitUntil { trackers().isNotEmpty() }
        assertEquals(today, tracker().get("date").asString)
        assertEquals(8, tracker().getAsJsonObject("moods").get("happy").asInt)
        assertEquals(2, tracker().getAsJsonObject("moods").get("sad").asInt)
        // The stress average of the single value 4 is 4.0, and the delta of 0.0 demands it
        // exactly.
        assertEquals(4.0, tracker().getAsJsonObject("dailyStress").get("average_stress").asDouble, 0.0)
        // The mood tile's counter shows 8, the value given to the happy slider.
        TestServer.waitUntil { counter(3).text.toString() == "8" }
        tile(3)
        // Reopening the screen shows the stress saved on today's tracker.
        assertEquals(4, open<MoodFragment>().find<SeekBar>(R.id.seek_stress).progress)
    }
}
