package com.telrivel.common.ui.reportpost

import android.os.Bundle
import android.view.View
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.entity.PostReport

/**
 * Sends a report with a reason about the post it was opened for (from the drawer: about no post). The app
 * subclasses it and injects it through the conversation subcomponent.
 */
abstract class ReportPostFragmentAbs : RxScreenFragment() {

    override val screenLayout = R.layout.cm_form_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendForm(view, R.string.common_screen_report_post, R.string.community_reason_hint) { reason ->
            call(api.reportPost(PostReport(argId.takeIf { it != 0L }, reason))) {
                toast(getString(R.string.community_report_sent))
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
