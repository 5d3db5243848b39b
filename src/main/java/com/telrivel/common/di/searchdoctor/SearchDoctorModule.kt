/*
 * Supplies a new SearchDoctorPresenter on each injection, since the binding is unscoped; CommonApi
 * must be bound in the parent graph.
 */
package com.telrivel.common.di.searchdoctor

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.searchdoctor.SearchDoctorPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the SearchDoctor subcomponent. */
@Module
class SearchDoctorModule {

    @Provides
    fun providesPresenter(api: CommonApi): SearchDoctorPresenter = SearchDoctorPresenter(api)
}
