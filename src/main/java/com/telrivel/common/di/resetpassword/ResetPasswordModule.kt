package com.telrivel.common.di.resetpassword

import dagger.Module

/** Dagger module of the ResetPassword subcomponent. Provides nothing yet. */
@Module
class ResetPasswordModule
