/*
 * Adapts the shared doctor screen to this app. It injects the presenter through an activity-bound
 * DoctorModule and supplies the search and invite doctor fragment classes. It also gives the
 * string resources for the pending-provider note and the delete question.
 */
package com.telrivel.itpmonitor.ui.doctor

import android.app.Activity

import com.telrivel.common.di.doctor.DoctorModule
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.invitedoctor.InviteDoctorFragment
import com.telrivel.itpmonitor.ui.searchdoctor.SearchDoctorFragment

class DoctorFragment : DoctorFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(DoctorModule(activity as Activity))
            .inject(this)
    }

    override fun getSearchDoctorFragmentClass(): Class<SearchDoctorFragmentAbs> = SearchDoctorFragment::class.java as Class<SearchDoctorFragmentAbs>
    /**
     * Returns a string resource id, not text, so it must be resolved through resources before
     * display.
     */
    override fun getPendingProviderMessage(): Int = R.string.pending_provider_message
    override fun getDeleteDoctorMessageResId(): Int = R.string.delete_provider_question
    override fun getInviteDoctorFragmentClass(): Class<InviteDoctorFragmentAbs> = InviteDoctorFragment::class.java as Class<InviteDoctorFragmentAbs>
}
