package com.telrivel.common.di.inspiration

import dagger.Module

/** Dagger module of the Inspiration subcomponent. Provides nothing yet. */
@Module
class InspirationModule
