package com.telrivel.itpmonitor.community

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.main.MainActivity
import org.robolectric.Robolectric

/** Drives MainActivity's screens for the community and content tests: the shown screen, its views and list rows. */
abstract class ScreenTest {
    lateinit var activity: MainActivity
    var me = 0L

    /** Signs a new user in, builds MainActivity (home shows) and pushes [screen] the way the drawer does; waits until it shows. */
    fun start(screen: ((MainActivity) -> Fragment)? = null) {
        me = TestServer.signIn().id
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.waitUntil { screen()?.view != null }
        val fragment = screen?.invoke(activity) ?: return
        activity.mBackstack!!.push(fragment)
        TestServer.waitUntil { screen()?.javaClass == fragment.javaClass && screen()!!.view != null }
    }

    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
    fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)
    fun rows(): List<ViewGroup> {
        val items = screen()?.view?.findViewById<LinearLayout>(R.id.cm_items) ?: return emptyList()
        return (0 until items.childCount).map { items.getChildAt(it) as ViewGroup }
    }
    fun label(row: ViewGroup) = (row.getChildAt(0) as TextView).text.toString()
}
