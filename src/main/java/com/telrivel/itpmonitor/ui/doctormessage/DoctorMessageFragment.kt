/*
 * Injects the shared doctor message screen's presenter through a subcomponent built from the app
 * graph; unlike its siblings, the module takes no activity.
 */
package com.telrivel.itpmonitor.ui.doctormessage

import com.telrivel.common.di.doctormessage.DoctorMessageModule
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class DoctorMessageFragment : DoctorMessageFragmentAbs() {

    override fun injectPresenter(){
        ItpApplication.appComponent
            .plus(DoctorMessageModule())
            .inject(this)
    }
}
