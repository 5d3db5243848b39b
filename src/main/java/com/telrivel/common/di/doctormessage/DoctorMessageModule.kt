package com.telrivel.common.di.doctormessage

import dagger.Module

/** Dagger module of the DoctorMessage subcomponent. Provides nothing yet. */
@Module
class DoctorMessageModule
