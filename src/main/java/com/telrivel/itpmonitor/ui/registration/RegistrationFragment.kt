/*
 * Binds the shared registration screen to this app. It supplies the app name, the terms label
 * resource, and the search-doctor and terms screen classes. It also injects the presenter through
 * a RegistrationModule subcomponent built from the host activity.
 */
package com.telrivel.itpmonitor.ui.registration

import android.app.Activity
import android.view.View
import com.telrivel.common.di.registration.RegistrationModule
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.searchdoctor.SearchDoctorFragment
import com.telrivel.itpmonitor.ui.terms.TermsFragment

class RegistrationFragment : RegistrationFragmentAbs() {

    /**
     * getString runs on every read and needs an attached context.
     */
    override val appName: String
        get() = getString(R.string.app_name)

    override val termsLabel: Int
        get() = R.string.by_registering_terms

    override val searchDoctorFragmentClass: Class<SearchDoctorFragmentAbs>
        get() = SearchDoctorFragment::class.java as Class<SearchDoctorFragmentAbs>

    /**
     * GONE hides the email checkbox and removes it from the layout.
     */
    override val checkboxEmailVisibility: Int
        get() = View.GONE

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(RegistrationModule(activity as Activity))
            .inject(this)
    }

    override val termsClass: Class<TermsFragmentAbs>
        get() = TermsFragment::class.java as Class<TermsFragmentAbs>
}
