/*
 * Declares the Dagger subcomponent whose single inject method fills the injected fields of the
 * terms fragment base.
 */
package com.telrivel.common.di.terms

import com.telrivel.common.ui.terms.TermsFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(TermsModule(...)). */
@Subcomponent(modules = [TermsModule::class])
interface TermsComponent {
    fun inject(target: TermsFragmentAbs)
}
