/*
 * View contract that receives the terms text.
 */
package com.telrivel.common.ui.terms

import com.telrivel.common.base.BaseView

interface TermsView : BaseView {
    fun showTerms(text: String)
}
