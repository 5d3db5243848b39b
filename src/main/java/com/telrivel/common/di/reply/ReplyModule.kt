package com.telrivel.common.di.reply

import dagger.Module

/** Dagger module of the Reply subcomponent. Provides nothing. */
@Module
class ReplyModule
