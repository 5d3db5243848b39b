/*
 * Injects the shared terms screen's dependencies through the application component extended with a
 * terms module.
 */
package com.telrivel.itpmonitor.ui.terms

import com.telrivel.common.di.terms.TermsModule
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class TermsFragment : TermsFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(TermsModule()).inject(this)
    }

}
