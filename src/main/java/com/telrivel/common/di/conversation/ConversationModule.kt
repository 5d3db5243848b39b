package com.telrivel.common.di.conversation

import android.app.Activity
import dagger.Module

/** Dagger module of the Conversation subcomponent; holds the host activity. Provides nothing. */
@Module
class ConversationModule(val activity: Activity)
