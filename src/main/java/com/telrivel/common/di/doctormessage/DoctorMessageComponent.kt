/*
 * Fills the @Inject members of a DoctorMessageFragmentAbs; DoctorMessageModule supplies the
 * presenter, and the parent graph supplies the rest.
 */
package com.telrivel.common.di.doctormessage

import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(DoctorMessageModule(...)). */
@Subcomponent(modules = [DoctorMessageModule::class])
interface DoctorMessageComponent {
    fun inject(target: DoctorMessageFragmentAbs)
}
