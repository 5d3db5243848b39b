package com.telrivel.common.ui.terms

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.send

/** Loads the terms of use from the server. */
class TermsPresenter(private val api: CommonApi) : BaseRxPresenter<TermsView>() {

    fun loadTerms() {
        send(api.getTerms()) { view?.showTerms(it.text.orEmpty()) }
    }
}
