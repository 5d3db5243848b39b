package com.telrivel.common.ui.inspiration

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment

/** The inspiration messages; opens the inspiration stories. The app subclasses it. */
abstract class InspirationMessagesFragmentAbs : RxScreenFragment() {

    abstract fun getInspirationFragmentClass(): Class<InspirationFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_inspiration_messages)
        primaryOpens(view, R.string.content_stories, getInspirationFragmentClass())
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        call(api.getInspirationMessages()) { messages -> messages.forEach { addRow(list, "${it.title}\n${it.text}") } }
    }
}
