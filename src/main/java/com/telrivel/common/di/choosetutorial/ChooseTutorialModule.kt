package com.telrivel.common.di.choosetutorial

import dagger.Module

/** Dagger module of the ChooseTutorial subcomponent. Provides nothing. */
@Module
class ChooseTutorialModule
