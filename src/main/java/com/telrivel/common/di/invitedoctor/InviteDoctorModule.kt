package com.telrivel.common.di.invitedoctor

import android.app.Activity
import dagger.Module

/** Dagger module of the InviteDoctor subcomponent; holds the host activity. Provides nothing yet. */
@Module
class InviteDoctorModule(val activity: Activity)
