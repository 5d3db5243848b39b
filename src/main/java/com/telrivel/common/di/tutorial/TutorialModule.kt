package com.telrivel.common.di.tutorial

import dagger.Module

/** Dagger module of the Tutorial subcomponent. Provides nothing. */
@Module
class TutorialModule
