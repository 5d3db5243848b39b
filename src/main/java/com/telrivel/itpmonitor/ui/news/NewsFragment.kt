/*
 * Plugs this app's favourite-news screen and its NewsModule-based injection into the shared news
 * fragment.
 */
package com.telrivel.itpmonitor.ui.news

import com.telrivel.common.di.news.NewsModule
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.favoritenews.FavoriteNewsFragment

class NewsFragment : NewsFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(NewsModule()).inject(this)
    }

    override fun getFavoriteNewsFragmentClass(): Class<FavoriteNewsFragmentAbs> {
        // The cast widens the subclass's Class to the abstract type that the base fragment asks
        // for.
        return FavoriteNewsFragment::class.java as Class<FavoriteNewsFragmentAbs>
    }

}
