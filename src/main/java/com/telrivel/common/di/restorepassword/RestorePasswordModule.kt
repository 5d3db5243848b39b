/*
 * Supplies a new RestorePasswordPresenter for every injection, because the binding has no scope;
 * CommonApi must be bound in the parent graph.
 */
package com.telrivel.common.di.restorepassword

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.restorepassword.RestorePasswordPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the RestorePassword subcomponent. */
@Module
class RestorePasswordModule {

    @Provides
    fun providesPresenter(api: CommonApi): RestorePasswordPresenter = RestorePasswordPresenter(api)
}
