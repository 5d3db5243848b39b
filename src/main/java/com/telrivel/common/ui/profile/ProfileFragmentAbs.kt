package com.telrivel.common.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs

/** Profile screen; the app subclasses it (public no-arg constructor). */
abstract class ProfileFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract val editProfileFragmentClass: Class<EditProfileFragmentAbs>

    abstract val changePasswordFragmentClass: Class<ChangePasswordFragmentAbs>

    abstract val addMedicationsFragmentClass: Class<AddMedicationsFragmentAbs>

    abstract val mainActivityClass: Class<MainActivityAbs>

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>

    abstract val fileProviderPath: String

    /** String resource id. */
    abstract val pendingProviderMessage: Int

    abstract val dailyNotificationLabel: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_profile) }
}
