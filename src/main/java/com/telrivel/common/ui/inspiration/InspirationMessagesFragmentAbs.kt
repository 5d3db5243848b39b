package com.telrivel.common.ui.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import javax.inject.Inject

/** The inspiration messages; opens the inspiration stories. The app subclasses it. */
abstract class InspirationMessagesFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getInspirationFragmentClass(): Class<InspirationFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_inspiration_messages)
        view.findViewById<Button>(R.id.cm_primary).apply {
            setText(R.string.content_stories)
            show(this, true)
            setOnClickListener { open(getInspirationFragmentClass()) }
        }
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        call(api.getInspirationMessages()) { messages -> messages.forEach { addRow(list, "${it.title}\n${it.text}") } }
    }
}
