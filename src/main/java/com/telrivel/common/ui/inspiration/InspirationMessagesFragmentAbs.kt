/*
 * Titles the activity, points the primary action at the stories screen, then fills the cm_items
 * list. A pushed message from the arguments, if any, is added at once. The fetched messages are
 * appended after it when the request answers.
 */
package com.telrivel.common.ui.inspiration

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.model.NotificationExtras
import com.telrivel.common.ui.main.PushNavigation

/** The inspiration messages, a pushed one (PushNavigation.EXTRAS) first; opens the inspiration stories. The app subclasses it. */
abstract class InspirationMessagesFragmentAbs : RxScreenFragment() {

    abstract fun getInspirationFragmentClass(): Class<InspirationFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_inspiration_messages)
        primaryOpens(view, R.string.content_stories, getInspirationFragmentClass())
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        (arguments?.getSerializable(PushNavigation.EXTRAS) as? NotificationExtras)?.let { addRow(list, "${it.title}\n${it.message}") }
        // Each message becomes one row, with the title over the text. When the arguments hold no
        // NotificationExtras, the list holds only these rows.
        call(api.getInspirationMessages()) { messages -> messages.forEach { addRow(list, "${it.title}\n${it.text}") } }
    }
}
