/*
 * Adapts the shared profile editor to this app. Injection goes through a ProfileModule bound to
 * the host activity. The getters supply the app name text, a hidden email checkbox, the avatar
 * picker fragment class and a fixed file provider string.
 */
package com.telrivel.itpmonitor.ui.editprofile

import android.app.Activity
import android.view.View

import com.telrivel.common.di.profile.ProfileModule
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.avatar.AvatarsFragment

class EditProfileFragment : EditProfileFragmentAbs() {

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ProfileModule(activity as Activity))
            .inject(this)
    }

    /**
     * Fragment.getString needs an attached context, so this works only while the fragment is
     * attached.
     */
    override fun getAppName(): String = getString(R.string.app_name)
    override fun getCheckboxEmailVisibility(): Int = View.GONE // not show checkbox on ITP Monitor
    override fun getAvatarsFragmentClass(): Class<AvatarsFragmentAbs> = AvatarsFragment::class.java as Class<AvatarsFragmentAbs>
    override fun getFileProviderPath(): String = "com.telrivel.itpmonitor.fileprovider"
}
