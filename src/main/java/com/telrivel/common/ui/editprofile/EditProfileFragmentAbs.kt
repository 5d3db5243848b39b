/*
 * Builds the edit-profile form. On view creation it sets up the email-news box and wires the
 * photo, avatar and save buttons, then asks the presenter for the stored user, which comes back
 * through showUser and showPicture. Save reads the fields, maps the gender choice to "1", "2" or
 * null and hands everything to the presenter; success arrives as onSaved, which toasts and pops
 * the screen. A photo taken or picked comes back through onActivityResult as a file path that the
 * presenter uploads at once.
 */
package com.telrivel.common.ui.editprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.UserProfile
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import javax.inject.Inject

/**
 * Edit profile: first and last name, gender, the email news choice (shown per getCheckboxEmailVisibility()), a new
 * photo taken or picked (through the file provider getFileProviderPath()) or an avatar. The app subclasses it
 * (public no-arg constructor).
 */
abstract class EditProfileFragmentAbs : BaseMvpFragment<EditProfileView, EditProfilePresenter>(), EditProfileView {

    @Inject lateinit var mPresenter: EditProfilePresenter
    @Inject lateinit var permissions: PermissionRequestUtils
    @Inject lateinit var prefs: SharedPrefersUtils

    abstract fun getAppName(): String

    /**
     * The result goes straight to View.setVisibility, so it must be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    abstract fun getCheckboxEmailVisibility(): Int

    /**
     * Created with newInstance, so the class needs a public no-arg constructor.
     */
    abstract fun getAvatarsFragmentClass(): Class<AvatarsFragmentAbs>

    /**
     * Passed to showPhotoDialog each time the photo button is tapped.
     */
    abstract fun getFileProviderPath(): String

    /**
     * mPresenter is lateinit, so injection must have happened before the MVP base calls this.
     */
    override fun createPresenter(): EditProfilePresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailNews = view.findViewById<CheckBox>(R.id.edit_email_news)
        emailNews.visibility = getCheckboxEmailVisibility()
        emailNews.text = getString(R.string.acc_email_news_from, getAppName())
        view.findViewById<View>(R.id.edit_photo).setOnClickListener { permissions.showPhotoDialog(getFileProviderPath()) }
        view.findViewById<View>(R.id.edit_avatar).setOnClickListener {
            mAppActivity.mBackstack?.push(getAvatarsFragmentClass().newInstance())
        }
        view.findViewById<View>(R.id.edit_save).setOnClickListener {
            // No checked button gives id -1, which maps to null, so gender is sent as unset.
            val gender = when (view.findViewById<RadioGroup>(R.id.edit_gender).checkedRadioButtonId) {
                R.id.edit_male -> "1"
                R.id.edit_female -> "2"
                else -> null
            }
            // Raw text is passed on; the presenter does the trimming and the blank-name check.
            presenter.save(view.findViewById<EditText>(R.id.edit_first_name).text.toString(),
                view.findViewById<EditText>(R.id.edit_last_name).text.toString(), gender, emailNews.isChecked)
        }
        // Called after the listeners are set; the stored user comes back through showUser.
        presenter.loadUser()
    }

    override fun showUser(user: UserProfile) {
        val view = view ?: return
        view.findViewById<EditText>(R.id.edit_first_name).setText(user.firstName)
        view.findViewById<EditText>(R.id.edit_last_name).setText(user.lastName)
        view.findViewById<TextView>(R.id.edit_email).text = user.email
        // Only true checks the box; false or null leave it unchecked.
        view.findViewById<CheckBox>(R.id.edit_email_news).isChecked = user.emailNews == true
        // Any other gender value leaves the radio group as it was.
        when (user.gender) {
            "1" -> view.findViewById<RadioGroup>(R.id.edit_gender).check(R.id.edit_male)
            "2" -> view.findViewById<RadioGroup>(R.id.edit_gender).check(R.id.edit_female)
        }
        // The stored avatar is drawn first; the presenter's loadUser then draws a photo uploaded
        // in this session over it.
        user.avatar?.let { showPicture(it) }
    }

    override fun showPicture(url: String) {
        // Null once the view is gone, so a late upload result is ignored.
        val image = view?.findViewById<ImageView>(R.id.edit_picture) ?: return
        Glide.with(this).load(url).into(image)
    }

    override fun onSaved() {
        toast(R.string.acc_saved)
        mAppActivity.mBackstack?.pop()
    }

    /** The photo from the camera (its path kept in prefs) or the gallery, as PermissionRequestUtils starts them. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or gallery result uploads nothing.
        if (resultCode != Activity.RESULT_OK) return
        // The camera result carries no path of its own, so the path in prefs is read and uploaded.
        // The stored uri and path are then cleared, so a later result cannot upload the same file
        // again.
        if (requestCode == PermissionRequestUtils.REQUEST_CAMERA && prefs.photoPath != null) {
            presenter.uploadPhoto(prefs.photoPath)
            prefs.clearPhotoUri()
            prefs.clearPhotoPath()
        } else if (requestCode == PermissionRequestUtils.REQUEST_GALLERY && data != null) {
            // The gallery answer is a uri, which is turned into a file path; if that path gives no
            // scaled file, the presenter shows a toast.
            presenter.uploadPhoto(BaseUtils.getRealPathFromUri(activity, data.data))
        }
    }
}
