/*
 * Tests the community screens: posting conversations, refusing blank posts, replying, opening an
 * author's profile and reporting a reply. ScreenTest signs in a new user, builds MainActivity and
 * pushes the community fragment; the post helper opens the composer, optionally attaches a photo
 * through a faked picker result, fills in title and text and sends. Results are checked both in
 * the displayed rows and in the stub's conversation and report lists. Because the stub is shared,
 * checks filter by the signed-in id me or compare list sizes.
 */
package com.telrivel.itpmonitor.community

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.conversation.ConversationFragment
import com.telrivel.itpmonitor.ui.profileconversaiton.ProfileConversationFragment
import com.telrivel.itpmonitor.ui.reportpost.ReportPostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CommunityTest : ScreenTest() {
    /**
     * Shared stub state that outlives a single test, which is why the assertions filter by user id
     * or compare sizes.
     */
    private val stub = TestServer.server.community

    private fun start() = start { it.getCommunityFragmentClass().newInstance() }

    private fun post(title: String, text: String, photo: Boolean = false) {
        view<Button>(R.id.cm_primary).performClick()
        // The composer counts as open once its photo button is visible.
        TestServer.waitUntil { screen()?.view?.findViewById<View>(R.id.cm_photo)?.visibility == View.VISIBLE }
        if (photo) {
            // ImageIO writes a real 40x30 JPEG so the picked URI can be read.
            val jpg = File(activity.cacheDir, "tea.jpg").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
            view<Button>(R.id.cm_photo).performClick()
            // Picks item 1 of the chooser, which leads to a started activity for result.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpg)))
            // The confirmation toast shows that the photo was attached before the fields are
            // filled in.
            TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.community_photo_added) }
        }
        view<EditText>(R.id.cm_title).setText(title)
        view<EditText>(R.id.cm_text).setText(text)
        view<Button>(R.id.cm_send).performClick()
    }

    @Test
    fun postedConversationsShowNewestFirst() {
        start()
        post("First", "hello", photo = true)
        // Waiting for the first post to appear before sending the second keeps the expected order
        // deterministic.
        TestServer.waitUntil { rows().isNotEmpty() }
        post("Second", "again")
        // Newest first: the second post must reach row 0.
        TestServer.waitUntil { rows().firstOrNull()?.let { label(it) }?.startsWith("Second") == true }
        assertTrue(label(rows()[1]).startsWith("First"))
        val mine = stub.conversations.filter { it.get("user_id").asLong == me }
        // The stub keeps posting order, the reverse of the list on screen.
        assertEquals(listOf("hello", "again"), mine.map { it.get("text").asString })
        assertTrue(mine[0].getAsJsonObject("photo").get("url").asString.startsWith(TestServer.server.url() + "common/v1/files/"))
    }

    @Test
    fun emptyPostIsRefused() {
        start()
        val before = stub.conversations.size
        // The title is filled but the text is only spaces, which must count as empty.
        post("Title only", "  ")
        // Waits for any toast at all; the next line checks which one it is.
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.community_empty_text), ShadowToast.getTextOfLatestToast())
        assertEquals(before, stub.conversations.size)
    }

    @Test
    fun replyOpenAuthorProfileAndReportPost() {
        start()
        post("Tips", "drink water")
        TestServer.waitUntil { rows().isNotEmpty() }
        // Child 0 of a row opens the conversation.
        rows()[0].getChildAt(0).performClick()
        TestServer.waitUntil { screen() is ConversationFragment && rows().isNotEmpty() }
        view<Button>(R.id.cm_primary).performClick()
        TestServer.waitUntil { screen()?.view?.findViewById<View>(R.id.cm_send) != null }
        view<EditText>(R.id.cm_text).setText("thanks")
        view<Button>(R.id.cm_send).performClick()
        // Two rows are expected: the original post and the new reply.
        TestServer.waitUntil { screen() is ConversationFragment && rows().size == 2 }
        assertTrue(label(rows()[1]).endsWith(": thanks"))
        assertEquals("thanks", stub.conversations.last().getAsJsonArray("replies")[0].asJsonObject.get("text").asString)

        // The secondary button opens the author's own list of conversations.
        view<Button>(R.id.cm_secondary).performClick()
        TestServer.waitUntil { screen() is ProfileConversationFragment && rows().isNotEmpty() }
        assertTrue(label(rows()[0]).startsWith("Tips"))
        activity.mBackstack!!.pop()

        TestServer.waitUntil { screen() is ConversationFragment && rows().size == 2 }
        (rows()[1].getChildAt(1) as Button).performClick()
        TestServer.waitUntil { screen() is ReportPostFragment && screen()!!.view != null }
        view<EditText>(R.id.cm_text).setText("spam")
        view<Button>(R.id.cm_send).performClick()
        TestServer.waitUntil { stub.reports.any { it.get("user_id").asLong == me } }
        val report = stub.reports.last()
        // The report targets the reply's id, not the conversation's.
        assertEquals(stub.conversations.last().getAsJsonArray("replies")[0].asJsonObject.get("id"), report.get("post_id"))
        assertEquals("spam", report.get("reason").asString)
    }
}
