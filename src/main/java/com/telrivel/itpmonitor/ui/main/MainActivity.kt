/*
 * Specializes the shared main activity for this app. Nearly every member is a fixed lookup for the
 * base class: two web links, a drawer logo, a push extra key, a rate dialog, and the concrete
 * fragment or activity class for each destination. This keeps the shared code from naming app
 * classes directly. Dependencies come from a main subcomponent of the global application component
 * through injectPresenter. Only onActionReport acts itself: it hands a new reports fragment to the
 * base's back stack.
 */
package com.telrivel.itpmonitor.ui.main

import com.telrivel.common.di.main.MainModule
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
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.common.utils.RateAppCommon
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.auth.AuthActivity
import com.telrivel.itpmonitor.ui.choosetutorial.ChooseTutorialFragment
import com.telrivel.itpmonitor.ui.community.CommunityFragment
import com.telrivel.itpmonitor.ui.doctor.DoctorFragment
import com.telrivel.itpmonitor.ui.doctormessage.DoctorMessageFragment
import com.telrivel.itpmonitor.ui.editprofile.EditProfileFragment
import com.telrivel.itpmonitor.ui.feedback.FeedbackFragment
import com.telrivel.itpmonitor.ui.home.HomeFragment
import com.telrivel.itpmonitor.ui.insights.InsightsFragment
import com.telrivel.itpmonitor.ui.inspiration.InspirationFragment
import com.telrivel.itpmonitor.ui.inspiration.InspirationMessagesFragment
import com.telrivel.itpmonitor.ui.profile.ProfileFragment
import com.telrivel.itpmonitor.ui.reportpost.ReportPostFragment
import com.telrivel.itpmonitor.ui.reports.ReportsFragment
import com.telrivel.itpmonitor.ui.terms.TermsFragment
import com.telrivel.itpmonitor.utils.EXTRA_DATA_KEY
import com.telrivel.itpmonitor.utils.RateApp

class MainActivity : MainActivityAbs() {

    /**
     * Both links are fixed strings with no configuration lookup, so changing one changes it
     * everywhere the base class uses it.
     */
    override fun getResourcesLink(): String = "https://appsite.example/resources/"

    override fun getShareLink(): String = "https://appsite.example/share"

    /**
     * Each getter returns a class token cast to its base type. Because of generic erasure this
     * cast is unchecked, so a class that does not extend the named base is not caught here.
     */
    override fun getChooseTutorialFragmentClass(): Class<ChooseTutorialFragmentAbs> =
        ChooseTutorialFragment::class.java as Class<ChooseTutorialFragmentAbs>

    override fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs> =
        ReportPostFragment::class.java as Class<ReportPostFragmentAbs>

    override fun getHomeFragmentClass(): Class<HomeFragmentAbs> =
        HomeFragment::class.java as Class<HomeFragmentAbs>

    override fun getFeedbackFragmentClass(): Class<FeedbackFragmentAbs> =
        FeedbackFragment::class.java as Class<FeedbackFragmentAbs>

    override fun getAuthActivityClass(): Class<AuthActivityAbs> =
        AuthActivity::class.java as Class<AuthActivityAbs>

    override fun getTermsFragmentClass(): Class<TermsFragmentAbs> =
        TermsFragment::class.java as Class<TermsFragmentAbs>

    override fun getDoctorFragmentClass(): Class<DoctorFragmentAbs> =
        DoctorFragment::class.java as Class<DoctorFragmentAbs>

    override fun getDoctorMessageFragmentClass(): Class<DoctorMessageFragmentAbs> =
        DoctorMessageFragment::class.java as Class<DoctorMessageFragmentAbs>

    override fun getProfileFragmentClass(): Class<ProfileFragmentAbs> =
        ProfileFragment::class.java as Class<ProfileFragmentAbs>

    override fun getEditProfileFragmentClass(): Class<EditProfileFragmentAbs> =
        EditProfileFragment::class.java as Class<EditProfileFragmentAbs>

    override fun getCommunityFragmentClass(): Class<CommunityFragmentAbs> =
        CommunityFragment::class.java as Class<CommunityFragmentAbs>

    /**
     * The app's insights fragment is paired with the newer insights base type, so InsightsFragment
     * must extend InsightsNewFragmentAbs.
     */
    override fun getInsightsFragmentClass(): Class<InsightsNewFragmentAbs> =
        InsightsFragment::class.java as Class<InsightsNewFragmentAbs>

    override fun getInspirationFragmentClass(): Class<InspirationFragmentAbs> =
        InspirationFragment::class.java as Class<InspirationFragmentAbs>

    override fun getInspirationMessagesFragmentClass(): Class<InspirationMessagesFragmentAbs> =
        InspirationMessagesFragment::class.java as Class<InspirationMessagesFragmentAbs>

    /**
     * A new RateApp is built on every call, so this method carries no dialog state from one call
     * to the next.
     */
    override fun getRateAppDialog(): RateAppCommon = RateApp()

    override fun injectPresenter() {
        // Unlike the login, invite-doctor and inspiration messages modules, MainModule is built
        // without an activity argument.
        ItpApplication.appComponent.plus(MainModule()).inject(this)
    }

    /**
     * The key comes from a shared utils constant, so any other code that reads push extras uses
     * the same key.
     */
    override fun getPushExtraDataKey(): String = EXTRA_DATA_KEY

    override fun onActionReport() {
        // If mBackstack is still null, the report action is skipped without error. Otherwise a
        // fresh ReportsFragment goes to the back stack's replace, so reports need no class getter
        // like the other destinations.
        mBackstack?.replace(ReportsFragment.newInstance())
    }

    /**
     * This is a separate drawable from the login logo, and the navigation drawer header uses it.
     */
    override fun drawerLogoResId(): Int = R.drawable.logo_drawer
}
