/*
 * Builds a new AvatarsPresenter for each injection, each with its own UserDao over the injected
 * box store and preferences. CommonApi, SharedPrefersUtils and BoxStore must come from the parent
 * graph.
 */
package com.telrivel.common.di.avatar

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.avatar.AvatarsPresenter
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

/** Dagger module of the Avatar subcomponent. */
@Module
class AvatarModule {

    @Provides
    fun providesPresenter(api: CommonApi, prefs: SharedPrefersUtils, boxStore: BoxStore): AvatarsPresenter =
        AvatarsPresenter(api, UserDao(boxStore, prefs))
}
