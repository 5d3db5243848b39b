/*
 * Binds the shared add-medications screen to this app's own list and create-medication fragments
 * by overriding the two class getters that the base type declares.
 */
package com.telrivel.itpmonitor.ui.addmedications

import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import com.telrivel.itpmonitor.ui.createmedication.CreateMedicationFragment
import com.telrivel.itpmonitor.ui.medications.MedicationsListFragment

class AddMedicationsFragment : AddMedicationsFragmentAbs() {

    /**
     * Each cast is unchecked because generic type arguments are erased at runtime, so the subtype
     * relation is not verified by this line.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getMedicationListFragmentClass(): Class<MedicationsListFragmentAbs> =
        MedicationsListFragment::class.java as Class<MedicationsListFragmentAbs>

    @Suppress("UNCHECKED_CAST")
    override fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs> =
        CreateMedicationFragment::class.java as Class<CreateMedicationFragmentAbs>

}
