/*
 * Connects the shared medication-entry screen to this app. It injects the presenter through a
 * subcomponent built with EnterMedicationModule, names the concrete insights and add-medication
 * fragment classes, and supplies the title string resource.
 */
package com.telrivel.itpmonitor.ui.entermedications

import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.entermedications.EnterMedicationModule
import com.telrivel.itpmonitor.ui.addmedications.AddMedicationsFragment
import com.telrivel.itpmonitor.ui.insights.InsightsFragment

class EnterMedicationsFragment : EnterMedicationsFragmentAbs() {
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(EnterMedicationModule())
            .inject(this)
    }

    /**
     * The unchecked cast only changes the static generic type of the class object to fit the base
     * signature; nothing is converted at runtime.
     */
    override fun getInsightsFragmentClass(): Class<InsightsNewFragmentAbs> {
        return InsightsFragment::class.java as Class<InsightsNewFragmentAbs>
    }

    override fun getAddMedicationFragmentClass(): Class<AddMedicationsFragmentAbs> {
        return AddMedicationsFragment::class.java as Class<AddMedicationsFragmentAbs>
    }

    override fun getMedsTitle(): Int {
        return R.string.medications
    }
}
