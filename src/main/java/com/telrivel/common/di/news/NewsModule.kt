package com.telrivel.common.di.news

import dagger.Module

/** Dagger module of the News subcomponent. Provides nothing. */
@Module
class NewsModule
