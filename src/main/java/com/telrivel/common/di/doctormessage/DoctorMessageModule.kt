/*
 * Supplies a new DoctorMessagePresenter on each injection, since the binding is unscoped;
 * CommonApi must be bound in the parent graph.
 */
package com.telrivel.common.di.doctormessage

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.doctormessage.DoctorMessagePresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the DoctorMessage subcomponent. */
@Module
class DoctorMessageModule {

    @Provides
    fun providesPresenter(api: CommonApi): DoctorMessagePresenter = DoctorMessagePresenter(api)
}
