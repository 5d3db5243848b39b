package com.telrivel.common.di.registration

import android.app.Activity
import dagger.Module

/** Dagger module of the Registration subcomponent; holds the host activity. Provides nothing yet. */
@Module
class RegistrationModule(val activity: Activity)
