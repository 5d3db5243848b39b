package com.telrivel.common.di.medications

import androidx.fragment.app.FragmentActivity
import dagger.Module

/** Dagger module of the Medications subcomponent; holds the host activity. The list screen takes CommonApi and BoxStore from the parent graph. */
@Module
class MedicationsModule(val activity: FragmentActivity)
