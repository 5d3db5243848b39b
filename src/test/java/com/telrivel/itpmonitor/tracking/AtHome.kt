/*
 * Base class for the tracking tests. Before each test it signs a user in through TestServer and
 * grants both location permissions. It also gives the GPS provider a last known location of 52.5,
 * 13.4, builds MainActivity and waits for its HomeFragment. Subclasses move between screens with
 * tile(), open() and the Fragment and SeekBar extensions. They read the signed-in user's trackers
 * on TestServer.server through trackers(), tracker() and int().
 */
package com.telrivel.itpmonitor.tracking

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.telrivel.common.model.UserProfile
import com.telrivel.common.view.HomeSelectorView
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.home.HomeFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import org.joda.time.DateTime
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user at home, with location allowed; helpers to drive the screens and read the stub's trackers. */
abstract class AtHome {
    lateinit var user: UserProfile
    lateinit var activity: MainActivity
    lateinit var home: HomeFragment
    val today: String = DateTime.now().toString("yyyy-MM-dd")

    @Before
    fun startAtHome() {
        user = TestServer.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = open()
    }

    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Reified so that the is-check against T works at run time, and the caller's expected type
     * chooses T, as in home = open(). It also waits for the view, because a fragment can sit in
     * the container before its view is created.
     */
    inline fun <reified T : Fragment> open(): T {
        TestServer.waitUntil { screen() is T && screen()?.view != null }
        return screen() as T
    }

    fun tile(index: Int) = home.requireView().findViewById<HomeSelectorView>(R.id.homeSelectorView).getChildAt(index).performClick()

    /** The counter in the corner of a home tile. */
    fun counter(index: Int): TextView =
            (home.requireView().findViewById<HomeSelectorView>(R.id.homeSelectorView).getChildAt(index) as android.view.ViewGroup).getChildAt(1) as TextView

    fun <T : android.view.View> Fragment.find(id: Int): T = requireView().findViewById(id)

    fun Fragment.text(id: Int) = find<TextView>(id).text.toString()

    /**
     * Setting progress from code tells the listener fromUser is false. The listener is therefore
     * called again with true, as a drag would do.
     */
    fun SeekBar.slide(value: Int) {
        progress = value
        shadowOf(this).onSeekBarChangeListener.onProgressChanged(this, value, true)
    }

    fun trackers(): List<JsonObject> = TestServer.server.trackers.of(user.id)

    /**
     * single() throws unless there is exactly one tracker, so each use also checks that no second
     * tracker was made.
     */
    fun tracker(): JsonObject = trackers().single()

    fun int(key: String) = tracker().get(key).asInt
}
