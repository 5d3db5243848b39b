/*
 * One subcomponent injects both NewsFragmentAbs and FavoriteNewsFragmentAbs, chosen by overload;
 * NewsModule binds nothing, so all dependencies come from the parent graph.
 */
package com.telrivel.common.di.news

import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(NewsModule(...)). */
@Subcomponent(modules = [NewsModule::class])
interface NewsComponent {
    fun inject(target: NewsFragmentAbs)
    fun inject(target: FavoriteNewsFragmentAbs)
}
