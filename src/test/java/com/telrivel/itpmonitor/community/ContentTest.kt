/*
 * Tests the content screens: marking news as favourite and unmarking it, inspiration messages and
 * stories, survey answers, feedback, and tracker notes grouped by month. Each test uses ScreenTest
 * to sign in and push a fragment whose class comes from MainActivity or from the HomeFragment on
 * screen. Results are read from rows() and labels, and the stub's records are checked by user id.
 * Tracker notes are written straight into the stub before the notes screen is opened.
 */
package com.telrivel.itpmonitor.community

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.telrivel.common.utils.BaseUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.favoritenews.FavoriteNewsFragment
import com.telrivel.itpmonitor.ui.home.HomeFragment
import com.telrivel.itpmonitor.ui.inspiration.InspirationFragment
import com.telrivel.itpmonitor.ui.noteedit.NoteEditFragment
import com.telrivel.itpmonitor.ui.notespart.NotesPartFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContentTest : ScreenTest() {
    private val stub = TestServer.server.content

    /**
     * The cast holds only while the home screen is on top.
     */
    private fun home() = screen() as HomeFragment

    @Test
    fun newsMarkedFavouriteShowsInFavouritesAndIsUnmarked() {
        // The lambda runs after start has waited for the home view, so home() is valid here.
        start { home().getNewsFragmentClass().newInstance() }
        TestServer.waitUntil { rows().size == stub.news.size }
        val first = stub.news[0].get("id").asLong
        (rows()[0].getChildAt(1) as Button).performClick()
        // Both the stub's favourite set and the button label must change before moving on.
        TestServer.waitUntil { stub.favoritesOf(me) == setOf(first) && (rows()[0].getChildAt(1) as Button).text == activity.getString(R.string.content_unfavorite) }
        view<Button>(R.id.cm_primary).performClick()
        TestServer.waitUntil { screen() is FavoriteNewsFragment && rows().size == 1 }
        assertTrue(label(rows()[0]).startsWith(stub.news[0].get("title").asString))
        (rows()[0].getChildAt(1) as Button).performClick()
        TestServer.waitUntil { stub.favoritesOf(me).isEmpty() && rows().isEmpty() }
    }

    @Test
    fun inspirationMessagesOpenTheStories() {
        start { it.getInspirationMessagesFragmentClass().newInstance() }
        TestServer.waitUntil { rows().size == stub.messages.size }
        assertTrue(label(rows()[0]).startsWith(stub.messages[0].get("title").asString))
        view<Button>(R.id.cm_primary).performClick()
        TestServer.waitUntil { screen() is InspirationFragment && rows().size == stub.stories.size }
        assertTrue(label(rows()[0]).contains(stub.stories[0].get("text").asString))
    }

    @Test
    fun surveyAnswersAreSentAndHomeShows() {
        start { home().getSurveyFragmentClass().newInstance() }
        val items = view<LinearLayout>(R.id.cm_items)
        // Two children per question, so child 1 is the first question's RadioGroup.
        TestServer.waitUntil { items.childCount == 2 * stub.questions.size }
        (items.getChildAt(1) as RadioGroup).getChildAt(1).performClick()
        view<Button>(R.id.cm_primary).performClick()
        TestServer.waitUntil { screen() is HomeFragment }
        val question = stub.questions[0].get("id").asLong
        // Only the first question is answered, so the map holds a single entry.
        assertEquals(mapOf(question to "So-so"), stub.surveyAnswers[me])
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneRefused() {
        start { it.getFeedbackFragmentClass().newInstance() }
        // The empty-text toast is checked without waiting, so refusal happens synchronously on
        // click.
        view<Button>(R.id.cm_send).performClick()
        assertEquals(activity.getString(R.string.community_empty_text), ShadowToast.getTextOfLatestToast())
        assertTrue(stub.feedback.none { it.get("user_id").asLong == me })
        view<EditText>(R.id.cm_text).setText("Great app")
        view<Button>(R.id.cm_send).performClick()
        TestServer.waitUntil { stub.feedback.any { it.get("user_id").asLong == me } }
        assertEquals("Great app", stub.feedback.last().get("message").asString)
    }

    @Test
    fun trackerNotesShowByMonthAndAnEditIsSaved() {
        // No screen is pushed; home stays on top so its menu can open the notes.
        start()
        val trackers = TestServer.server.trackers.of(me)
        // The third tracker has an empty note body, and the expected list has no row for it.
        for ((date, body) in listOf("2026-10-05" to "headache", "2026-11-02" to "tired", "2026-11-20" to "")) {
            trackers.add(JsonParser.parseString("""{"id":${TestServer.server.nextId()},"date":"$date","note":{"body":"$body"}}""").asJsonObject)
        }
        home().onMenuNote()
        val items = { screen()?.view?.findViewById<LinearLayout>(R.id.cm_items) }
        // Four children are expected: two month headers and two notes.
        TestServer.waitUntil { screen() is NotesPartFragment && items()?.childCount == 4 }
        // Headers are plain TextViews; note rows are groups whose first child holds the text.
        val texts = (0 until 4).map { i -> items()!!.getChildAt(i).let { (it as? TextView ?: (it as ViewGroup).getChildAt(0) as TextView).text.toString() } }
        // The newer month comes first, and each note is shown as "day: body", e.g. 2026-11-02 with
        // body "tired" becomes "2: tired".
        assertEquals(listOf(BaseUtils.formatMonthNote(DateTime(2026, 11, 2, 0, 0)), "2: tired",
                BaseUtils.formatMonthNote(DateTime(2026, 10, 5, 0, 0)), "5: headache"), texts)
        (items()!!.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        TestServer.waitUntil { screen() is NoteEditFragment && view<EditText>(R.id.cm_text).text.toString() == "tired" }
        view<EditText>(R.id.cm_text).setText("tired, slept badly")
        view<Button>(R.id.cm_send).performClick()
        TestServer.waitUntil { screen() is NotesPartFragment && items()?.childCount == 4 }
        // Index 1 is the November 2 tracker, since the list keeps insertion order.
        assertEquals("tired, slept badly", trackers[1].getAsJsonObject("note").get("body").asString)
    }
}
