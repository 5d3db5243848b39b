package com.telrivel.common.di.choosetutorial

import dagger.Module

/** Dagger module of the ChooseTutorial subcomponent. Provides nothing yet. */
@Module
class ChooseTutorialModule
