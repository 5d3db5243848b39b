/*
 * Supplies a terms presenter built on the parent graph's CommonApi; the provider is unscoped, so
 * each injection gets a new presenter.
 */
package com.telrivel.common.di.terms

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.terms.TermsPresenter
import dagger.Module
import dagger.Provides

/** Dagger module of the Terms subcomponent. */
@Module
class TermsModule {

    @Provides
    fun providesPresenter(api: CommonApi): TermsPresenter = TermsPresenter(api)
}
