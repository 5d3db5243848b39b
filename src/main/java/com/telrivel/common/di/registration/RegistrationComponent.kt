/*
 * Fills the @Inject members of a RegistrationFragmentAbs, with RegistrationModule supplying the
 * RegistrationPresenter and the parent graph the rest.
 */
package com.telrivel.common.di.registration

import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(RegistrationModule(...)). */
@Subcomponent(modules = [RegistrationModule::class])
interface RegistrationComponent {
    fun inject(target: RegistrationFragmentAbs)
}
