package com.telrivel.common.di.inspiration

import androidx.fragment.app.FragmentActivity
import dagger.Module

/** Dagger module of the InspirationMessages subcomponent; holds the host activity. Provides nothing. */
@Module
class InspirationMessagesModule(val activity: FragmentActivity)
