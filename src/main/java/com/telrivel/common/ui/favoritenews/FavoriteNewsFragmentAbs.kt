package com.telrivel.common.ui.favoritenews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import javax.inject.Inject

/** The user's favourite news; each can be unmarked. The app subclasses it. */
abstract class FavoriteNewsFragmentAbs : RxScreenFragment() {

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
        mAppActivity.setTitle(R.string.common_screen_favorite_news)
        load(view.findViewById(R.id.cm_items))
    }

    private fun load(list: LinearLayout) {
        call(api.getFavoriteNews()) { news ->
            list.removeAllViews()
            for (item in news) {
                addRow(list, "${item.title}\n${item.text}", null, getString(R.string.content_unfavorite)) {
                    call(api.removeFavoriteNews(item.id)) { load(list) }
                }
            }
        }
    }
}
