package com.telrivel.common.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import javax.inject.Inject

/** News screen: the news items, each marked or unmarked as favourite; opens the favourites. The app subclasses it. */
abstract class NewsFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getFavoriteNewsFragmentClass(): Class<FavoriteNewsFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_news)
        view.findViewById<Button>(R.id.cm_primary).apply {
            setText(R.string.content_favorites)
            show(this, true)
            setOnClickListener { open(getFavoriteNewsFragmentClass()) }
        }
        load(view.findViewById(R.id.cm_items))
    }

    private fun load(list: LinearLayout) {
        call(api.getNews()) { news ->
            list.removeAllViews()
            for (item in news) {
                val mark = if (item.favorite) R.string.content_unfavorite else R.string.content_favorite
                addRow(list, "${item.title}\n${item.text}", null, getString(mark)) {
                    call(if (item.favorite) api.removeFavoriteNews(item.id) else api.addFavoriteNews(item.id)) { load(list) }
                }
            }
        }
    }
}
