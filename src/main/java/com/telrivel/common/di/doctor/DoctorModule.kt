package com.telrivel.common.di.doctor

import android.app.Activity
import dagger.Module

/** Dagger module of the Doctor subcomponent; holds the host activity. Provides nothing yet. */
@Module
class DoctorModule(val activity: Activity)
