/*
 * Supplies a new ResetPasswordPresenter on each injection, since the binding is unscoped;
 * CommonApi must be bound in the parent graph.
 */
package com.telrivel.common.di.resetpassword

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.resetpassword.ResetPasswordPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the ResetPassword subcomponent. */
@Module
class ResetPasswordModule {

    @Provides
    fun providesPresenter(api: CommonApi): ResetPasswordPresenter = ResetPasswordPresenter(api)
}
