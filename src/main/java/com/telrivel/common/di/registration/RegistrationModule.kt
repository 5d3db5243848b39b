/*
 * Builds a new RegistrationPresenter for each injection. The one injected preferences instance is
 * passed both directly and inside a fresh UserDao, whose saveCurrentUser stores the user in
 * ObjectBox and records its id in those same preferences.
 */
package com.telrivel.common.di.registration

import android.app.Activity
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.registration.RegistrationPresenter
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

/** Dagger module of the Registration subcomponent; holds the host activity. */
@Module
class RegistrationModule(val activity: Activity) {

    @Provides
    fun providesPresenter(api: CommonApi, prefs: SharedPrefersUtils, boxStore: BoxStore): RegistrationPresenter =
        RegistrationPresenter(api, prefs, UserDao(boxStore, prefs))
}
