package com.telrivel.common.di.terms

import dagger.Module

/** Dagger module of the Terms subcomponent. Provides nothing yet. */
@Module
class TermsModule
