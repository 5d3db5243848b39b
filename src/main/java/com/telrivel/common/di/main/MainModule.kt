package com.telrivel.common.di.main

import dagger.Module

/** Dagger module of the Main subcomponent. Provides nothing yet. */
@Module
class MainModule
