/*
 * Tests the home screen: tile counters and treatments from today's tracker, empty tiles and the
 * symptoms entry when no tracker exists, and the weather detail built from stored trackers.
 * store() puts tracker JSON straight into the stub under a date from day(), after which
 * MainActivity is built and fetches by date. Visible text is collected recursively with texts(),
 * and views() flattens the tree to find the chart.
 */
package com.telrivel.itpmonitor.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.HomeSelectorView
import com.telrivel.common.view.TreatmentsView
import com.telrivel.common.view.WeatherView
import com.telrivel.common.view.chart.ChartBody
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.weather.WeatherFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Formats a date n days back with the same helper the app uses, so it matches the stub's date
     * key and the request path.
     */
    private fun day(daysAgo: Int) = BaseUtils.getStringDate(DateTime.now().minusDays(daysAgo).millis)

    private fun store(userId: Long, json: String) {
        val tracker = JsonParser.parseString(json).asJsonObject
        // Each stored tracker gets a fresh id from the stub.
        tracker.addProperty("id", TestServer.server.nextId())
        TestServer.server.trackers.of(userId).add(tracker)
    }

    /**
     * A tile's counter is its child at index 1.
     */
    private fun counter(selector: HomeSelectorView, tile: Int) = (selector.getChildAt(tile) as ViewGroup).getChildAt(1) as TextView

    /**
     * Depth-first; views that are not shown are skipped, so hidden counters contribute nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        else -> emptyList()
    }

    /**
     * Pre-order flattening: each view comes before its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun homeShowsTodaysTrackerFromTheStub() {
        val user = TestServer.signIn()
        store(user.id, """{"date":"${day(0)}","platelet_count":45000,"symptom_purple_bruises":1,"symptom_a_nosebleed":2,
            "function_diet":3,"function_mood":4,"moods":{"happy":6,"sad":2},
            "medications":[{"medication_id":900,"name":"Prednisone","count":2,"preventive":0}]}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val selector = activity.findViewById<HomeSelectorView>(R.id.homeSelectorView)
        TestServer.waitUntil { counter(selector, 1).isShown }

        // The first tile shows a symbol string, not the platelet count.
        assertEquals(activity.getString(R.string.symbol), counter(selector, 0).text.toString())
        // "3" matches the symptom values 1 + 2.
        assertEquals("3", counter(selector, 1).text.toString())
        // "7" matches the function values 3 + 4.
        assertEquals("7", counter(selector, 2).text.toString())
        assertEquals("6", counter(selector, 3).text.toString())
        assertTrue(texts(activity.findViewById<TreatmentsView>(R.id.medicationsView)).containsAll(listOf("Prednisone x2", "2")))
        assertEquals(BaseUtils.getHomeTitleFromDate(DateTime.now()), activity.title.toString())
        // A height above zero means the banner was actually laid out.
        assertTrue(activity.findViewById<View>(R.id.iv_banner).height > 0)
    }

    @Test
    fun homeWithoutTrackerShowsEmptyTilesAndStartOpensSymptoms() {
        TestServer.signIn()
        // Only requests made after this point are checked for today's tracker fetch.
        val asked = TestServer.server.log.size
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.waitUntil { TestServer.server.log.drop(asked).contains("GET /itp/v2/itp-trackers/date/${day(0)}") }
        val selector = activity.findViewById<HomeSelectorView>(R.id.homeSelectorView)
        (0..3).forEach { assertFalse(counter(selector, it).isShown) }

        selector.getChildAt(1).performClick()
        TestServer.waitUntil { top(activity) is MajorSymptomsFragment }
    }

    @Test
    fun weatherTileOpensDetailWithStatsOfStoredTrackers() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions and a last-known GPS fix are set up so the weather view has a
        // location to use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.6 })
        val user = TestServer.signIn()
        store(user.id, """{"date":"${day(2)}","symptom_purple_bruises":1,"symptom_a_nosebleed":1,"symptom_bleeding_from_the_gums":2,
            "weather":{"temperature":12.7,"humidity":0.4,"pressure":1010.0}}""")
        store(user.id, """{"date":"${day(1)}","symptom_a_nosebleed":1,"weather":{"temperature":20.2,"humidity":0.7,"pressure":1020.0}}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val weather = activity.findViewById<WeatherView>(R.id.weatherView)
        // A text ending in "°" shows the weather has loaded.
        TestServer.waitUntil { texts(weather).any { it.endsWith("°") } }

        (weather.getChildAt(0)).performClick()
        // 12.7 is shown as 12° and 20.2 as 20°, so temperatures are cut off rather than rounded;
        // Min and Max use the same values.
        val rows = listOf("${day(2)}: 12° · 3 Moderate", "${day(1)}: 20° · 1 A little", "Min 12 · Max 20")
        TestServer.waitUntil { (top(activity) as? WeatherFragment)?.view?.let { texts(it).containsAll(rows) } == true }
        // The chart holds one value per stored day, oldest first, matching the numbers in the row
        // labels.
        assertEquals(listOf(3, 1), views(top(activity)!!.requireView()).filterIsInstance<ChartBody<*>>().single().lineData)
    }
}
