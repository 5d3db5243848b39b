package com.telrivel.common.di.doctor

import android.app.Activity
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.doctor.DoctorPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the Doctor subcomponent; holds the host activity. */
@Module
class DoctorModule(val activity: Activity) {

    @Provides
    fun providesPresenter(api: CommonApi): DoctorPresenter = DoctorPresenter(api)
}
