package com.telrivel.itpmonitor.ui.favoritenews

import com.telrivel.common.di.news.NewsModule
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class FavoriteNewsFragment : FavoriteNewsFragmentAbs() {
    /**
     * Uses the shared NewsModule, not an ITP-specific module.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(NewsModule())
                .inject(this)
    }
}
