package com.telrivel.common.di.survey

import android.app.Activity
import dagger.Module

/** Dagger module of the Survey subcomponent; holds the host activity. Provides nothing. */
@Module
class SurveyModule(val activity: Activity)
