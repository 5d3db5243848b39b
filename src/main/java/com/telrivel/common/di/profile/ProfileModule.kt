/*
 * Binds the presenters of the profile and edit-profile screens, plus a permission helper. All
 * bindings are unscoped, so each injection builds new objects. Both presenters take UserDao
 * through the providesUserDao binding, so each gets its own instance over the injected box store
 * and preferences.
 */
package com.telrivel.common.di.profile

import android.app.Activity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.editprofile.EditProfilePresenter
import com.telrivel.common.ui.profile.ProfilePresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

/** Dagger module of the Profile subcomponent (profile and edit profile); holds the host activity. */
@Module
class ProfileModule(val activity: Activity) {

    @Provides
    fun providesUserDao(prefs: SharedPrefersUtils, boxStore: BoxStore): UserDao = UserDao(boxStore, prefs)

    @Provides
    fun providesProfilePresenter(api: CommonApi, prefs: SharedPrefersUtils, userDao: UserDao): ProfilePresenter =
        ProfilePresenter(api, prefs, userDao)

    @Provides
    fun providesEditProfilePresenter(api: CommonApi, userDao: UserDao): EditProfilePresenter = EditProfilePresenter(api, userDao)

    /**
     * Uses the activity passed to the module's constructor both for RxPermissions and for the
     * DialogManager.
     */
    @Provides
    fun providesPermissions(prefs: SharedPrefersUtils): PermissionRequestUtils =
        PermissionRequestUtils(activity, RxPermissions(activity), prefs, DialogManager(activity))
}
