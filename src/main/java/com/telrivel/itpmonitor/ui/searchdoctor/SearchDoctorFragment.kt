/*
 * Fills in the shared doctor-search screen with this app's concrete classes. The base asks for the
 * main activity, profile fragment and invite-doctor fragment, which are returned as Class objects
 * rather than instances. The presenter is injected through a SearchDoctorModule subcomponent of
 * the application component.
 */
package com.telrivel.itpmonitor.ui.searchdoctor

import com.telrivel.common.di.searchdoctor.SearchDoctorModule
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.invitedoctor.InviteDoctorFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.profile.ProfileFragment

class SearchDoctorFragment : SearchDoctorFragmentAbs() {
    override fun getMainActivityClass(): Class<out MainActivityAbs> {
        return MainActivity::class.java
    }

    override fun getProfileFragmentClass(): Class<out ProfileFragmentAbs> {
        return ProfileFragment::class.java
    }

    override fun getInviteDoctorFragmentClass(): Class<out InviteDoctorFragmentAbs> {
        return InviteDoctorFragment::class.java
    }

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(SearchDoctorModule())
            .inject(this)
    }
}
