package com.telrivel.common.ui.reportpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.PostReport
import javax.inject.Inject

/**
 * Sends a report with a reason about the post it was opened for (from the drawer: about no post). The app
 * subclasses it and injects it through the conversation subcomponent.
 */
abstract class ReportPostFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds the subcomponent and injects this screen; called from onCreate. */
    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_form_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_report_post)
        val reason = view.findViewById<EditText>(R.id.cm_text).apply { setHint(R.string.community_reason_hint) }
        view.findViewById<Button>(R.id.cm_send).setOnClickListener {
            if (reason.text.isBlank()) {
                toast(getString(R.string.community_empty_text))
                return@setOnClickListener
            }
            call(api.reportPost(PostReport(argId.takeIf { it != 0L }, reason.text.toString()))) {
                toast(getString(R.string.community_report_sent))
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
