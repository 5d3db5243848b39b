/*
 * Dagger subcomponent for symptom editing that hands out the scoped EditSymptomsPresenter and
 * injects EditSymptomsFragment from EditSymptomsModule's bindings.
 */
package com.telrivel.itpmonitor.di.editsymptoms

import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsFragment
import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsPresenter
import dagger.Subcomponent

@ForEditSymptoms
@Subcomponent(modules = [(EditSymptomsModule::class)])
interface EditSymptomsComponent {
    fun presenterEditSymptoms(): EditSymptomsPresenter
    fun inject(fragment: EditSymptomsFragment)
}
