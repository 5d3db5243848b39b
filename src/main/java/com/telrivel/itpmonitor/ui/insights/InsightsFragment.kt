package com.telrivel.itpmonitor.ui.insights

import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.insights.InsightsModule

class InsightsFragment : InsightsNewFragmentAbs() {

    /**
     * Builds the insights subcomponent from the app graph and injects this fragment.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(InsightsModule())
            .injectFragment(this)
    }
}
