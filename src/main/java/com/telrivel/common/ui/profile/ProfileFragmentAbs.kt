/*
 * A profile screen with the presenter injected by the subclass. `onViewCreated` fills in the
 * static parts (the pending message, the daily switch bound to the presenter, four links that push
 * a new screen each) and then asks the presenter to load the user. The presenter calls `showUser`
 * once with the stored user and again with the server's copy, and each call overwrites the name,
 * email, pending visibility and picture.
 */
package com.telrivel.common.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.UserProfile
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import javax.inject.Inject

/**
 * Profile: the user's picture, name and email, the pending-provider message while the chosen doctor has not
 * accepted, the daily reminder setting, and links to edit profile, change password, add medications and community.
 * The app subclasses it (public no-arg constructor).
 */
abstract class ProfileFragmentAbs : BaseMvpFragment<ProfileView, ProfilePresenter>(), ProfileView {

    /**
     * Returned by `createPresenter`, so it must be injected before the base class asks for it.
     */
    @Inject lateinit var mPresenter: ProfilePresenter

    abstract val editProfileFragmentClass: Class<EditProfileFragmentAbs>

    abstract val changePasswordFragmentClass: Class<ChangePasswordFragmentAbs>

    abstract val addMedicationsFragmentClass: Class<AddMedicationsFragmentAbs>

    abstract val mainActivityClass: Class<MainActivityAbs>

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>

    /**
     * Not used by the code of this class.
     */
    abstract val fileProviderPath: String

    /** String resource id. */
    abstract val pendingProviderMessage: Int

    /**
     * Shown as the switch's text.
     */
    abstract val dailyNotificationLabel: String

    override fun createPresenter(): ProfilePresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the text is set here; `showUser` decides whether it is visible.
        view.findViewById<TextView>(R.id.profile_pending).setText(pendingProviderMessage)
        view.findViewById<SwitchCompat>(R.id.profile_daily).apply {
            text = dailyNotificationLabel
            // The initial state is read through the presenter from prefs.
            isChecked = presenter.dailyNotification
            // Every toggle is written to prefs at once, with no save step.
            setOnCheckedChangeListener { _, checked -> presenter.dailyNotification = checked }
        }
        // Pairs each clickable view id with the screen class it opens.
        val links = listOf(R.id.profile_edit to editProfileFragmentClass, R.id.profile_change_password to changePasswordFragmentClass,
            R.id.profile_add_medications to addMedicationsFragmentClass, R.id.profile_community to communityFragmentClass)
        for ((id, screen) in links) {
            // `Class.newInstance` needs a public no-arg constructor, and each click pushes a new
            // instance.
            view.findViewById<View>(id).setOnClickListener { mAppActivity.mBackstack?.push(screen.newInstance()) }
        }
        // Called last, so the views `showUser` fills are already set up.
        presenter.loadUser()
    }

    override fun showUser(user: UserProfile) {
        // Responses that arrive after the view is gone are ignored.
        val view = view ?: return
        // Null name parts are dropped. For example, "Ann" and null give "Ann", and two nulls give
        // an empty name.
        view.findViewById<TextView>(R.id.profile_name).text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.profile_email).text = user.email
        // Visible only while `pendingDoctorId` is set.
        view.findViewById<View>(R.id.profile_pending).visibility = if (user.pendingDoctorId != null) View.VISIBLE else View.GONE
        // Without an avatar the picture is left as the layout has it.
        user.avatar?.let { Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.profile_picture)) }
    }
}
