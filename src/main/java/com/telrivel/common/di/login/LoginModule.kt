package com.telrivel.common.di.login

import android.app.Activity
import dagger.Module

/** Dagger module of the Login subcomponent; holds the host activity. Provides nothing yet. */
@Module
class LoginModule(val activity: Activity)
