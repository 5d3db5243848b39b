/*
 * Serves both ProfileFragmentAbs and EditProfileFragmentAbs through inject overloads. Both share
 * ProfileModule's bindings for the presenters, UserDao and the permission helper.
 */
package com.telrivel.common.di.profile

import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ProfileModule(...)). */
@Subcomponent(modules = [ProfileModule::class])
interface ProfileComponent {
    fun inject(target: ProfileFragmentAbs)
    fun inject(target: EditProfileFragmentAbs)
}
