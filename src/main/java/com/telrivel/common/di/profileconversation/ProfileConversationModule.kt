package com.telrivel.common.di.profileconversation

import android.app.Activity
import dagger.Module

/** Dagger module of the ProfileConversation subcomponent; holds the host activity. Provides nothing. */
@Module
class ProfileConversationModule(val activity: Activity)
