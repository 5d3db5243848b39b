/*
 * A news screen. It sets its title, wires the primary action to the favourites screen and then
 * loads the news into the `cm_items` container. Each row toggles that item's favourite state on
 * the server and reloads the whole list when the call succeeds.
 */
package com.telrivel.common.ui.news

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs

/** News screen: the news items, each marked or unmarked as favourite; opens the favourites. The app subclasses it. */
abstract class NewsFragmentAbs : RxScreenFragment() {

    /**
     * The favourites screen opened by the primary action.
     */
    abstract fun getFavoriteNewsFragmentClass(): Class<FavoriteNewsFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_news)
        primaryOpens(view, R.string.content_favorites, getFavoriteNewsFragmentClass())
        // The same container is passed to every reload, so later loads redraw into it.
        load(view.findViewById(R.id.cm_items))
    }

    /**
     * Clears and refills the list after each successful request, so it is called again after every
     * toggle.
     */
    private fun load(list: LinearLayout) {
        call(api.getNews()) { news ->
            list.removeAllViews()
            for (item in news) {
                // The button names the opposite state. For example, a favourite item shows the
                // unfavourite label and its click calls `removeFavoriteNews`.
                val mark = if (item.favorite) R.string.content_unfavorite else R.string.content_favorite
                addRow(list, "${item.title}\n${item.text}", null, getString(mark)) {
                    call(if (item.favorite) api.removeFavoriteNews(item.id) else api.addFavoriteNews(item.id)) { load(list) }
                }
            }
        }
    }
}
