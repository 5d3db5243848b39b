/*
 * Fills the @Inject members of a MedicationsListFragmentAbs; MedicationsModule binds nothing, so
 * every dependency comes from the parent graph.
 */
package com.telrivel.common.di.medications

import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(MedicationsModule(...)). */
@Subcomponent(modules = [MedicationsModule::class])
interface MedicationsComponent {
    fun inject(target: MedicationsListFragmentAbs)
}
