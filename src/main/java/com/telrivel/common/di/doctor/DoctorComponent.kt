/*
 * Fills the @Inject members of a DoctorFragmentAbs, with DoctorModule supplying a new
 * DoctorPresenter per request.
 */
package com.telrivel.common.di.doctor

import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(DoctorModule(...)). */
@Subcomponent(modules = [DoctorModule::class])
interface DoctorComponent {
    fun inject(target: DoctorFragmentAbs)
}
