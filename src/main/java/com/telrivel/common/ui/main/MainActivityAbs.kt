package com.telrivel.common.ui.main

import android.os.Bundle
import com.telrivel.common.R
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

/** Main (signed-in) activity base; the app names its screens through the getters below. */
abstract class MainActivityAbs : AppActivity() {

    abstract fun getMResourcesLink(): String
    abstract fun getMShareLink(): String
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

    /** Disables the menu buttons while a flow runs; there are no menu buttons yet. */
    fun disableMenuButtons() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        injectPresenter()
        if (savedInstanceState == null) {
            mBackstack?.replace(getHomeFragmentClass().getDeclaredConstructor().newInstance())
            PushNavigation.open(this, intent)
        }
    }
}
