/*
 * Titles the host activity, then requests the stories. It appends one row per story, with the
 * title over the text, to the cm_items list in the order the stories arrive.
 */
package com.telrivel.common.ui.inspiration

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment

/** Inspiration screen: the inspiration stories. The app subclasses it. */
abstract class InspirationFragmentAbs : RxScreenFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_inspiration)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        call(api.getInspirationStories()) { stories -> stories.forEach { addRow(list, "${it.title}\n${it.text}") } }
    }
}
