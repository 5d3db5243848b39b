package com.telrivel.common.ui.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import javax.inject.Inject

/** Inspiration screen: the inspiration stories. The app subclasses it. */
abstract class InspirationFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_inspiration)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        call(api.getInspirationStories()) { stories -> stories.forEach { addRow(list, "${it.title}\n${it.text}") } }
    }
}
