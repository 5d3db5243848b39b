package com.telrivel.common.di.postconversation

import android.app.Activity
import dagger.Module

/** Dagger module of the PostConversation subcomponent; holds the host activity. Provides nothing yet. */
@Module
class PostConversationModule(val activity: Activity)
