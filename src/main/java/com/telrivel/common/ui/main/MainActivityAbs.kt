/*
 * Builds the signed-in activity around a side drawer whose list holds the screen entries followed
 * by the action entries, one row per pair, in that order. A tap closes the drawer and then either
 * runs the action or opens a screen: home becomes a new backstack root, and the rest are pushed
 * over what is shown. Fragment lifecycle callbacks set the title of drawer screens and unlock the
 * drawer whenever a screen in the container starts. On a fresh start it makes home the root, opens
 * any push target over it and counts starts to decide on the rate-app dialog.
 */
package com.telrivel.common.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telrivel.common.R
import com.telrivel.common.db.UserDao
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.common.utils.RateAppCommon
import com.telrivel.common.utils.SharedPrefersUtils
import javax.inject.Inject

/**
 * Main (signed-in) activity base: a drawer whose entries open the screens the app names through
 * the getters below (home is the root, the others are pushed), plus reports, share, resources
 * and log out. The title follows the screen on top.
 */
abstract class MainActivityAbs : AppActivity() {

    @Inject
    lateinit var mPrefs: SharedPrefersUtils

    @Inject
    lateinit var mUserDao: UserDao

    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var mDrawerToggle: ActionBarDrawerToggle

    /** Drawer entries that open a screen, with the label that is also the screen's default title. */
    private val mScreens: List<Pair<Int, Class<out Fragment>>> by lazy {
        // Built lazily because the getters are abstract: a plain initializer would run in this
        // class's constructor, before the subclass could answer them. The order here is the order
        // of the drawer rows.
        listOf(
            R.string.main_home to getHomeFragmentClass(),
            R.string.main_insights to getInsightsFragmentClass(),
            R.string.main_community to getCommunityFragmentClass(),
            R.string.main_inspiration to getInspirationFragmentClass(),
            R.string.main_inspiration_messages to getInspirationMessagesFragmentClass(),
            R.string.main_doctor to getDoctorFragmentClass(),
            R.string.main_doctor_messages to getDoctorMessageFragmentClass(),
            R.string.main_profile to getProfileFragmentClass(),
            R.string.main_edit_profile to getEditProfileFragmentClass(),
            R.string.main_choose_tutorial to getChooseTutorialFragmentClass(),
            R.string.main_terms to getTermsFragmentClass(),
            R.string.main_feedback to getFeedbackFragmentClass(),
            R.string.main_report_post to getReportPostFragmentClass())
    }

    /** Drawer entries after the screens. */
    private val mActions: List<Pair<Int, () -> Unit>> by lazy {
        // Positions continue after the thirteen screens, so row 13 is reports and row 16 is log
        // out.
        listOf(
            R.string.main_reports to ::onActionReport,
            R.string.main_share to ::share,
            R.string.main_resources to { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getResourcesLink()))) },
            R.string.main_log_out to ::logOut)
    }

    abstract fun getResourcesLink(): String
    abstract fun getShareLink(): String
    abstract fun getChooseTutorialFragmentClass(): Class<ChooseTutorialFragmentAbs>
    abstract fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs>
    abstract fun getHomeFragmentClass(): Class<HomeFragmentAbs>
    abstract fun getFeedbackFragmentClass(): Class<FeedbackFragmentAbs>
    abstract fun getAuthActivityClass(): Class<AuthActivityAbs>
    abstract fun getTermsFragmentClass(): Class<TermsFragmentAbs>
    abstract fun getDoctorFragmentClass(): Class<DoctorFragmentAbs>
    abstract fun getDoctorMessageFragmentClass(): Class<DoctorMessageFragmentAbs>
    abstract fun getProfileFragmentClass(): Class<ProfileFragmentAbs>
    abstract fun getEditProfileFragmentClass(): Class<EditProfileFragmentAbs>
    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>
    abstract fun getInsightsFragmentClass(): Class<InsightsNewFragmentAbs>
    abstract fun getInspirationFragmentClass(): Class<InspirationFragmentAbs>
    abstract fun getInspirationMessagesFragmentClass(): Class<InspirationMessagesFragmentAbs>
    abstract fun getRateAppDialog(): RateAppCommon
    abstract fun getPushExtraDataKey(): String
    /** Drawable id of the drawer logo. */
    abstract fun drawerLogoResId(): Int
    abstract fun injectPresenter()

    /** Report menu action; the app decides what it opens. */
    open fun onActionReport() {}

    /** Keeps the drawer shut while a flow starts; it opens again when the next screen shows. */
    fun disableMenuButtons() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        mDrawerToggle.isDrawerIndicatorEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything below reads mPrefs or mUserDao; super.onCreate has
        // already created mBackstack.
        injectPresenter()
        setContentView(R.layout.activity_main)
        mDrawerLayout = findViewById(R.id.main_drawer_layout)
        mDrawerToggle = ActionBarDrawerToggle(this, mDrawerLayout, R.string.main_drawer_open, R.string.main_drawer_close)
        mDrawerLayout.addDrawerListener(mDrawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<ImageView>(R.id.main_drawer_logo).setImageResource(drawerLogoResId())
        val list = findViewById<ListView>(R.id.main_drawer_list)
        // Labels come from the screens and then the actions, which matches the position split in
        // the click listener.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, (mScreens + mActions).map { getString(it.first) })
        list.setOnItemClickListener { _, _, position, _ ->
            mDrawerLayout.closeDrawer(GravityCompat.START)
            // For example, position 2 opens the community screen. Position 14 is 14 - 13 = 1 into
            // the actions, which is share.
            if (position < mScreens.size) openScreen(mScreens[position].second) else mActions[position - mScreens.size].second()
        }
        // A drawer screen is titled with its label; any other screen keeps the title it sets itself.
        // Runs before the fragment's onResume, so a screen that sets its title there (Home's date) keeps it.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // Only fragments shown in the container count, so a dialog such as the rate-app
                // one neither retitles nor unlocks anything. The false flag leaves out fragments
                // nested in child managers.
                if (f.id != R.id.container) return
                // isInstance matches the app's subclass of each base; a screen outside the list
                // keeps its own title.
                mScreens.firstOrNull { it.second.isInstance(f) }?.let { setTitle(it.first) }
                // Undoes disableMenuButtons each time a container screen starts.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                mDrawerToggle.isDrawerIndicatorEnabled = true
            }
        }, false)
        // Skipped on recreation, where the fragment manager restores the screens, so the root, the
        // push screen and the start count are not repeated.
        if (savedInstanceState == null) {
            mBackstack?.replace(getHomeFragmentClass().getDeclaredConstructor().newInstance())
            // Runs after the root exists, so a push target is stacked on home and back returns
            // there.
            PushNavigation.open(this, intent)
            val starts = mPrefs.getAppStarts() + 1
            mPrefs.setAppStarts(starts)
            // For example, a stored count of 4 becomes 5 and shows the dialog, unless the user
            // declined it; counts 6 through 9 do not show it.
            if (starts % RATE_APP_EVERY == 0 && !RateAppCommon.isDeclined(this)) {
                getRateAppDialog().show(supportFragmentManager, RATE_APP_TAG)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Matches the toggle icon to the drawer's open or closed state once the restored views are
        // in place.
        mDrawerToggle.syncState()
    }

    /**
     * The toggle consumes the home button to open or close the drawer; other items go to the base.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    override fun onBackPressed() {
        when {
            // Back closes an open drawer first, then pops a pushed screen. Only when no entry is
            // left does it leave the activity.
            mDrawerLayout.isDrawerOpen(GravityCompat.START) -> mDrawerLayout.closeDrawer(GravityCompat.START)
            mBackstack?.pop() != true -> super.onBackPressed()
        }
    }

    private fun openScreen(cls: Class<out Fragment>) {
        val fragment = cls.getDeclaredConstructor().newInstance()
        // Home clears the back stack and becomes the root again. Any other screen is pushed over
        // whatever is shown, so back returns there.
        if (cls == getHomeFragmentClass()) mBackstack?.replace(fragment) else mBackstack?.push(fragment)
    }

    private fun share() {
        // The chooser lets the user pick the app that sends the share link as plain text.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getShareLink())
        startActivity(Intent.createChooser(send, getString(R.string.main_share)))
    }

    /** Forgets the token and the current user and returns to the sign-in screen. */
    private fun logOut() {
        mPrefs.setAccessToken(null)
        mUserDao.clear()
        // Clearing the task removes this activity and everything under it, so back cannot return
        // to signed-in screens.
        startActivity(Intent(this, getAuthActivityClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private companion object {
        /** The rate-app dialog shows on every this many-th start of the main screen. */
        const val RATE_APP_EVERY = 5
        const val RATE_APP_TAG = "rate_app"
    }
}
