package com.telrivel.common.di.invitedoctor

import android.app.Activity
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.intivedoctor.InviteDoctorPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the InviteDoctor subcomponent; holds the host activity. */
@Module
class InviteDoctorModule(val activity: Activity) {

    @Provides
    fun providesPresenter(api: CommonApi): InviteDoctorPresenter = InviteDoctorPresenter(api)
}
