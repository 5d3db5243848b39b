/*
 * Binds the shared profile screen to this app. It supplies the concrete classes for the
 * edit-profile, change-password, add-medications, community and main screens, the file provider
 * authority, and two text values. Each class is handed over as its abstract base type.
 * injectPresenter builds a ProfileModule subcomponent from the host activity and injects this
 * fragment.
 */
package com.telrivel.itpmonitor.ui.profile

import android.app.Activity
import com.telrivel.common.di.profile.ProfileModule
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.addmedications.AddMedicationsFragment
import com.telrivel.itpmonitor.ui.changepassword.ChangePasswordFragment
import com.telrivel.itpmonitor.ui.community.CommunityFragment
import com.telrivel.itpmonitor.ui.editprofile.EditProfileFragment
import com.telrivel.itpmonitor.ui.main.MainActivity

class ProfileFragment : ProfileFragmentAbs() {

    /**
     * The activity cast throws when the fragment is not attached, so injection must run only while
     * an activity is present.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(ProfileModule(activity as Activity))
            .inject(this)
    }

    override val editProfileFragmentClass: Class<EditProfileFragmentAbs>
        get() = EditProfileFragment::class.java as Class<EditProfileFragmentAbs>

    override val changePasswordFragmentClass: Class<ChangePasswordFragmentAbs>
        get() = ChangePasswordFragment::class.java as Class<ChangePasswordFragmentAbs>

    override val addMedicationsFragmentClass: Class<AddMedicationsFragmentAbs>
        get() = AddMedicationsFragment::class.java as Class<AddMedicationsFragmentAbs>

    override val mainActivityClass: Class<MainActivityAbs>
        get() = MainActivity::class.java as Class<MainActivityAbs>

    override val communityFragmentClass: Class<CommunityFragmentAbs>
        get() = CommunityFragment::class.java as Class<CommunityFragmentAbs>

    override val fileProviderPath: String
        get() = "com.telrivel.itpmonitor.fileprovider"

    /**
     * This returns a string resource id for the base class to resolve.
     */
    override val pendingProviderMessage: Int
        get() = R.string.pending_provider_message

    /**
     * This one is resolved with getString on every read, so it needs the fragment to be attached
     * to a context.
     */
    override val dailyNotificationLabel: String
        get() = getString(R.string.remind_log_symptoms)
}
