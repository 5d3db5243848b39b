package com.telrivel.itpmonitor.ui.mood

import android.app.Activity
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.mood.MoodModule

class MoodFragment : MoodFragmentAbs() {

    /**
     * Builds the mood subcomponent from the app graph and injects this fragment.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(MoodModule(activity as Activity))
            .inject(this)
    }
}
