package com.telrivel.common.di.avatar

import dagger.Module

/** Dagger module of the Avatar subcomponent. Provides nothing yet. */
@Module
class AvatarModule
