/*
 * Fills the @Inject members of an InviteDoctorFragmentAbs, with InviteDoctorModule supplying a
 * fresh InviteDoctorPresenter per request.
 */
package com.telrivel.common.di.invitedoctor

import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(InviteDoctorModule(...)). */
@Subcomponent(modules = [InviteDoctorModule::class])
interface InviteDoctorComponent {
    fun inject(target: InviteDoctorFragmentAbs)
}
