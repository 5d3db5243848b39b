/*
 * Sets the title and fills the cm_items container with one row per favourite news item. Each row's
 * unfavourite action removes the item on the server and then reloads the whole list.
 */
package com.telrivel.common.ui.favoritenews

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment

/** The user's favourite news; each can be unmarked. The app subclasses it. */
abstract class FavoriteNewsFragmentAbs : RxScreenFragment() {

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
