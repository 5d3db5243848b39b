/*
 * Plugs this app's create-medication screen and dependency injection into the shared medications
 * list fragment.
 */
package com.telrivel.itpmonitor.ui.medications

import com.telrivel.common.di.medications.MedicationsModule
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.createmedication.CreateMedicationFragment

class MedicationsListFragment : MedicationsListFragmentAbs() {

    override fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs> = CreateMedicationFragment::class.java as Class<CreateMedicationFragmentAbs>

    override fun injectPresenter() {
        // Must run while attached to an activity, which the module is built from; activity!!
        // throws otherwise.
        ItpApplication.appComponent.plus(MedicationsModule(activity!!)).inject(this)
    }

}
