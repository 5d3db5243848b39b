/*
 * Fills the @Inject members of a SearchDoctorFragmentAbs, with SearchDoctorModule supplying the
 * SearchDoctorPresenter.
 */
package com.telrivel.common.di.searchdoctor

import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(SearchDoctorModule(...)). */
@Subcomponent(modules = [SearchDoctorModule::class])
interface SearchDoctorComponent {
    fun inject(target: SearchDoctorFragmentAbs)
}
