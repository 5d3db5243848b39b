package com.telrivel.common.di.inspiration

import dagger.Module

/** Dagger module of the Inspiration subcomponent. Provides nothing. */
@Module
class InspirationModule
