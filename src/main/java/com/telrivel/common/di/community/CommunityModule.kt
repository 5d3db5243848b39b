package com.telrivel.common.di.community

import android.app.Activity
import dagger.Module

/** Dagger module of the Community subcomponent; holds the host activity. Provides nothing. */
@Module
class CommunityModule(val activity: Activity)
