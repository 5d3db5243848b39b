/*
 * Builds a new LoginPresenter for each injection. The one injected preferences instance goes both
 * to the presenter directly and into its new UserDao, so the presenter and the DAO see the same
 * stored current user id.
 */
package com.telrivel.common.di.login

import android.app.Activity
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.login.LoginPresenter
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

/** Dagger module of the Login subcomponent; holds the host activity. */
@Module
class LoginModule(val activity: Activity) {

    @Provides
    fun providesPresenter(api: CommonApi, prefs: SharedPrefersUtils, boxStore: BoxStore): LoginPresenter =
        LoginPresenter(api, prefs, UserDao(boxStore, prefs))
}
