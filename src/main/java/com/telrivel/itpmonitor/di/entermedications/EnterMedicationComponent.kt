/*
 * Dagger subcomponent that exposes the common EnterMedicationsPresenter type and injects fragments
 * through their common abstract base, so only that base's declared members get filled.
 */
package com.telrivel.itpmonitor.di.entermedications

import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter
import dagger.Subcomponent

@Subcomponent(modules = [(EnterMedicationModule::class)])
@ForEnterMedication
interface EnterMedicationComponent {
    fun presenterEnterMedications(): EnterMedicationsPresenter
    fun inject(fragment: EnterMedicationsFragmentAbs)
}
