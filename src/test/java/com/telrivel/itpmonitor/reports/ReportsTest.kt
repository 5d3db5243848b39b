/*
 * Checks the report, PDF and insights screens against trackers held by the stub server. Trackers
 * are either posted straight through the app's REST client with send, or entered for today through
 * home's major symptoms screen with enterTodayInApp. openFromDrawer builds a fresh MainActivity,
 * keeps it and its controller in the shared fields, and clicks a drawer entry. waitForTab looks
 * for the wanted tab among ReportsFragment's child fragments, while column and texts read what
 * adapters and panels bound, so results are compared as content descriptions or text lists. The
 * PDF test also drives DownloadManager, the share intents and an activity rebuild.
 */
package com.telrivel.itpmonitor.reports

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.CheckBox
import android.view.Window
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivel.common.model.Medication
import com.telrivel.common.model.Mood
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.UserProfile
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.HomeSelectorView
import com.telrivel.common.view.chart.ChartBody
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.network.ItpRestClient
import com.telrivel.itpmonitor.ui.home.HomeFragment
import com.telrivel.itpmonitor.ui.home.HomePresenter
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.reports.AbilityReportsFragment
import com.telrivel.itpmonitor.ui.reports.MajorSymptomsReportsFragment
import com.telrivel.itpmonitor.ui.reports.MoodReportsFragment
import com.telrivel.itpmonitor.ui.reports.PlateletReportsFragment
import com.telrivel.itpmonitor.ui.reports.ReportsFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    /**
     * Evaluated once per test instance; both dates use yyyy-MM-dd, the form enterTodayInApp
     * compares against the stub's tracker date field.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val yesterday = DateTime.now().minusDays(1).toString("yyyy-MM-dd")
    private val today = DateTime.now().toString("yyyy-MM-dd")
    /**
     * activity is set by openFromDrawer or enterTodayInApp, but controller only by openFromDrawer,
     * so recreate needs an earlier openFromDrawer or openReports call.
     */
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    private fun med(name: String, count: Int, preventive: Int) =
        Medication().apply { this.name = name; this.count = count; this.preventive = preventive }

    private fun send(tracker: ItpTrackers) {
        // blockingFirst waits for the first response, so the tracker is on the stub before any
        // screen loads.
        ItpRestClient(SharedPrefersUtils(app)).createService(ItpApi::class.java).sendItpTrackers(tracker).blockingFirst()
    }

    /** Builds the main activity and clicks the drawer entry with that label. */
    private fun openFromDrawer(label: Int) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val list = activity.findViewById<ListView>(R.id.main_drawer_list)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == activity.getString(label) }
        // Calls the list's click listener directly and does not idle the looper; callers wait on
        // their own conditions afterwards.
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    /** Opens the reports from the drawer and waits for the first tab. */
    private fun openReports(): ReportsFragment {
        openFromDrawer(R.string.main_reports)
        // Major symptoms is the tab expected first, and its parent fragment is the ReportsFragment
        // returned.
        return waitForTab(MajorSymptomsReportsFragment::class.java).parentFragment as ReportsFragment
    }

    private fun <T> waitForTab(type: Class<T>): T {
        var tab: T? = null
        TestServer.waitUntil {
            val reports = activity.supportFragmentManager.fragments.filterIsInstance<ReportsFragment>().firstOrNull()
            // Searches the child fragments, not the activity's, because the tabs live inside
            // ReportsFragment.
            tab = reports?.childFragmentManager?.fragments?.filterIsInstance(type)?.firstOrNull()
            tab != null
        }
        return tab!!
    }

    private fun column(recycler: RecyclerView, index: Int): String {
        val adapter = recycler.adapter!!
        // Binds a throwaway holder of view type 0 at the index, whatever the RecyclerView has laid
        // out, and returns the description the adapter set on it.
        val holder = adapter.createViewHolder(recycler, 0)
        adapter.bindViewHolder(holder, index)
        return holder.itemView.contentDescription.toString()
    }

    private fun texts(reports: ReportsFragment, id: Int): List<String> {
        val out = mutableListOf<String>()
        // Collects in pre-order, so texts come in layout order and empty TextViews add empty
        // strings.
        fun walk(v: android.view.View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(reports.requireView().findViewById<LinearLayout>(id))
        return out
    }

    /** Today's major symptoms entered through home's tracking screen (with the weather of a known location). */
    private fun enterTodayInApp(user: UserProfile, vararg symptoms: Int) {
        // The location permissions and a last known GPS fix are set before the activity is built,
        // giving home a location for its weather.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)
        TestServer.waitUntil { screen() is HomeFragment && screen()?.view != null }
        val home = screen() as HomeFragment
        // The second item of the home selector opens the major symptoms screen.
        home.requireView().findViewById<HomeSelectorView>(R.id.homeSelectorView).getChildAt(1).performClick()
        TestServer.waitUntil { screen() is MajorSymptomsFragment && screen()?.view != null }
        // Waits until the presenter's tracker carries weather, so the tracker submitted below
        // includes it.
        TestServer.waitUntil { (home.presenter as HomePresenter).mItpTracker?.weather != null }
        symptoms.forEach { screen()!!.requireView().findViewById<CheckBox>(it).performClick() }
        screen()!!.requireView().findViewById<Button>(R.id.nextButton).performClick()
        // Entry is done only once the stub holds a tracker dated today for this user.
        TestServer.waitUntil { TestServer.server.trackers.of(user.id).any { it.get("date").asString == today } }
    }

    @Test
    fun reportTabsShowStatsOfStoredTrackers() {
        val user = TestServer.signIn()
        send(ItpTrackers(date = yesterday, symptomBruises = 2, symptomNosebleed = 1, functionMood = 3, plateletCount = 50000,
            moods = Mood().apply { sad = 4 }, dailyStress = StressLevel().apply { avgStress = 6.0; countStress = 1 },
            medications = listOf(med("Prednisone", 2, 1), med("Tylenol", 1, 0))))
        enterTodayInApp(user, R.id.check_gums)

        val reports = openReports()
        val major = waitForTab(MajorSymptomsReportsFragment::class.java)
        val majorData = major.requireView().findViewById<RecyclerView>(R.id.recyclerData)
        assertEquals(2, majorData.adapter!!.itemCount)
        // Column 0 is yesterday: its tail holds bruises 2 and nosebleed 1 in their slots and their
        // sum, 3, after the semicolon. Column 1 is today, with only the gums check, so its sum is
        // 1.
        assertTrue(column(majorData, 0), column(majorData, 0).endsWith(": 2, 0, 1, 0, 0, 0, 0; 3"))
        assertTrue(column(majorData, 1).endsWith(": 0, 0, 0, 1, 0, 0, 0; 1"))
        // Prednisone (preventive 1) goes to the preventive panel with cells 2 and empty and a
        // total of 2, while Tylenol (preventive 0) goes to as-needed.
        assertEquals(listOf("Prednisone"), texts(reports, R.id.preventive_title_panel))
        assertEquals(listOf("2", ""), texts(reports, R.id.preventive_scroll_data))
        assertEquals(listOf("2"), texts(reports, R.id.preventive_quantity_panel))
        assertEquals("Tylenol", texts(reports, R.id.as_needed_title_panel).first())

        reports.requireView().findViewById<TextView>(R.id.tv_ability_to_function).performClick()
        val ability = waitForTab(AbilityReportsFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerData)
        // Yesterday's functionMood 3 appears in the second slot and as the sum; today has no
        // function data, so every slot is zero.
        assertTrue(column(ability, 0).endsWith(": 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0; 3"))
        assertTrue(column(ability, 1).endsWith(": 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0; 0"))

        reports.requireView().findViewById<TextView>(R.id.tv_platelet_tracker).performClick()
        val platelet = waitForTab(PlateletReportsFragment::class.java)
        var chart: ChartBody<*>? = null
        TestServer.waitUntil {
            chart = platelet.view?.findViewById<android.widget.HorizontalScrollView>(R.id.chart_body_scroll)?.getChildAt(0) as? ChartBody<*>
            chart != null
        }
        // Platelets are charted in thousands, so 50000 gives 50, and yesterday's average stress
        // 6.0 gives 6; today is 0 in both.
        assertEquals(listOf(50, 0), chart!!.lineData)
        assertEquals(listOf(6, 0), chart!!.items.toSortedMap().values.map { it.getValueOfLineChart() })

        reports.requireView().findViewById<TextView>(R.id.tv_mood).performClick()
        val mood = waitForTab(MoodReportsFragment::class.java)
        val charts = mood.requireView().findViewById<LinearLayout>(R.id.ll_container_for_chart)
        // Seven chart rows; the first carries yesterday's sad 4 and today's 0.
        TestServer.waitUntil { charts.childCount == 7 }
        assertEquals("4, 0", charts.getChildAt(0).contentDescription)
        assertEquals("0, 0", charts.getChildAt(5).contentDescription)
        // Row i sits at i × (squareSize + 1), so row 2 is at 2 × squareSize + 2, one pixel of gap
        // per row.
        assertEquals((0 until 7).map { it * (mood.squareSize + 1) }, (0 until 7).map { charts.getChildAt(it).top })
    }

    @Test
    fun rangeWithOneMedicationShowsIt() {
        TestServer.signIn()
        // Only today's tracker exists, with one as-needed medication, so the preventive panel
        // stays empty.
        send(ItpTrackers(date = today, symptomBruises = 1, medications = listOf(med("Tylenol", 2, 0))))
        val reports = openReports()
        assertEquals("Tylenol", texts(reports, R.id.as_needed_title_panel).first())
        assertEquals(listOf("2"), texts(reports, R.id.as_needed_quantity_panel).take(1))
        assertEquals(emptyList<String>(), texts(reports, R.id.preventive_title_panel))
    }

    @Test
    fun generatePdfDownloadsTheStubReportAndSharesIt() {
        TestServer.signIn()
        send(ItpTrackers(date = today, symptomBruises = 2, plateletCount = 60000))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openReports()
        val menu = RoboMenu(activity)
        // The options menu is built by hand into a RoboMenu and then prepared, so item titles and
        // visibility are as the activity sets them.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
        val item = menu.findItem(R.id.action_generate_pdf)
        assertEquals("Generate PDF", item.title)
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)

        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Generating must queue exactly one download, and the app keeps its id in prefs as
        // downloadedFileRef.
        assertEquals(1, shadowOf(manager).requestCount)
        val id = SharedPrefersUtils(app).downloadedFileRef
        val request = shadowOf(manager).getRequest(id)
        // ISO_8859_1 maps each byte to one char, so the binary PDF can be searched as a string
        // without decoding errors.
        val pdf = URL(shadowOf(request).uri.toString()).readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-"))
        // With one tracker stored, Days tracked is 1, and today's line carries symptoms 2,
        // functions 0 and platelets 60000.
        assertTrue(pdf, pdf.contains("Days tracked: 1") && pdf.contains("$today: symptoms 2, functions 0, platelets 60000"))

        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        // Marking the request successful and broadcasting completion with its id makes the
        // activity start a share chooser for the downloaded file.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        TestServer.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("/$id"))

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_share_screenshot))
        val screenshot = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = screenshot.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString()
        // The screenshot is shared through the app's FileProvider authority under a fixed file
        // name.
        assertTrue(uri, uri.startsWith("content://com.telrivel.itpmonitor.fileprovider/") && uri.endsWith("/DCIM/ItpMonitor.jpg"))

        // After a rotation the retained screen shows its progress on the new activity.
        activity = controller.recreate().get()
        val rotated = RoboMenu(activity)
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, rotated)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, rotated)
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, rotated.findItem(R.id.action_generate_pdf))
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // The progress dialog's base context must be the recreated activity, not the one that was
        // destroyed.
        assertSame(activity, (progress.context as ContextWrapper).baseContext)
    }

    @Test
    fun insightsShowTheStubCounts() {
        TestServer.signIn()
        send(ItpTrackers(date = yesterday, plateletCount = 40000))
        send(ItpTrackers(date = today, plateletCount = 90000))
        openFromDrawer(R.string.main_insights)
        TestServer.waitUntil {
            activity.findViewById<TextView>(R.id.tv_insight_counts)?.text?.contains("Last platelet count: 90000") == true
        }
        // Two trackers on two days; the last platelet count is today's 90000, not yesterday's
        // 40000.
        assertTrue(activity.findViewById<TextView>(R.id.tv_insight_counts).text.startsWith("Days tracked in the last 30 days: 2\n"))
    }
}
