package com.telrivel.common.di.splash

import dagger.Module

/** Dagger module of the Splash subcomponent. Provides nothing. */
@Module
class SplashModule
