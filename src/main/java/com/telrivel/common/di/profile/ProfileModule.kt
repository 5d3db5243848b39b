package com.telrivel.common.di.profile

import android.app.Activity
import dagger.Module

/** Dagger module of the Profile subcomponent; holds the host activity. Provides nothing yet. */
@Module
class ProfileModule(val activity: Activity)
