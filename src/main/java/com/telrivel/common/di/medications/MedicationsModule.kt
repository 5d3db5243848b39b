package com.telrivel.common.di.medications

import androidx.fragment.app.FragmentActivity
import dagger.Module

/** Dagger module of the Medications subcomponent; holds the host activity. Provides nothing yet. */
@Module
class MedicationsModule(val activity: FragmentActivity)
