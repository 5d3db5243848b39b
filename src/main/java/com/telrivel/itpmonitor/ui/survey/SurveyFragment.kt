/*
 * Connects the shared survey screen to this app by giving it the home fragment class and injecting
 * the presenter.
 */
package com.telrivel.itpmonitor.ui.survey

import android.app.Activity
import com.telrivel.common.di.survey.SurveyModule
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.home.HomeFragment

class SurveyFragment : SurveyFragmentAbs() {

    override fun injectPresenter() {
        // The cast throws if the fragment is not yet attached, because activity is then null.
        ItpApplication.appComponent.plus(SurveyModule(activity as Activity)).inject(this)
    }

    override fun getHomeFragmentClass(): Class<out HomeFragmentAbs> {
        return HomeFragment::class.java
    }
}
