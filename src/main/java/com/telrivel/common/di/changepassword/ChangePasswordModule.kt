/*
 * Supplies a new ChangePasswordPresenter for each injection, since the binding is unscoped;
 * CommonApi must be bound in the parent graph.
 */
package com.telrivel.common.di.changepassword

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.changepassword.ChangePasswordPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the ChangePassword subcomponent. */
@Module
class ChangePasswordModule {

    @Provides
    fun providesPresenter(api: CommonApi): ChangePasswordPresenter = ChangePasswordPresenter(api)
}
