/*
 * Terms of use screen. It asks the presenter to load the terms each time its view is created and
 * shows the returned text.
 */
package com.telrivel.common.ui.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import javax.inject.Inject

/** Terms screen: the terms text from the server. The app subclasses it (public no-arg constructor). */
abstract class TermsFragmentAbs : BaseMvpFragment<TermsView, TermsPresenter>(), TermsView {

    @Inject lateinit var mPresenter: TermsPresenter

    override fun createPresenter(): TermsPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_terms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so a recreated view loads the text again.
        presenter.loadTerms()
    }

    override fun showTerms(text: String) {
        // If the view is already gone, the text is dropped.
        view?.findViewById<TextView>(R.id.terms_text)?.text = text
    }
}
