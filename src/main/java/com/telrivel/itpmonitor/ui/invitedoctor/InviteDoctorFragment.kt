/*
 * Sets up the shared invite-doctor screen for this app. The base class gets the concrete profile
 * and doctor fragment classes, a specialization label and a pending-message resource id. Its
 * presenter comes from an invite-doctor subcomponent of the application component.
 */
package com.telrivel.itpmonitor.ui.invitedoctor

import android.app.Activity
import com.telrivel.common.di.invitedoctor.InviteDoctorModule
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.doctor.DoctorFragment
import com.telrivel.itpmonitor.ui.profile.ProfileFragment

class InviteDoctorFragment : InviteDoctorFragmentAbs() {
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(InviteDoctorModule(activity as Activity)).inject(this)
    }

    override fun getProfileFragmentClass(): Class<ProfileFragmentAbs> =
        ProfileFragment::class.java as Class<ProfileFragmentAbs>

    override fun getDoctorFragmentClass(): Class<DoctorFragmentAbs> =
        DoctorFragment::class.java as Class<DoctorFragmentAbs>

    /**
     * The label is read from resources on each call, so the fragment must be attached to a
     * context, and the text follows the current locale.
     */
    override fun getDoctorSpecialization(): String = resources.getString(R.string.hematologist)

    /**
     * This returns only the string resource id, and the caller turns it into text.
     */
    override fun getPendingProviderMessage(): Int = R.string.pending_provider_message
}
