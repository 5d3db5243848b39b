package com.telrivel.common.di.searchdoctor

import dagger.Module

/** Dagger module of the SearchDoctor subcomponent. Provides nothing yet. */
@Module
class SearchDoctorModule
