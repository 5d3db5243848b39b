package com.telrivel.common.di.restorepassword

import dagger.Module

/** Dagger module of the RestorePassword subcomponent. Provides nothing yet. */
@Module
class RestorePasswordModule
