package com.telrivel.common.ui.editprofile

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.UserProfile

interface EditProfileView : BaseView {
    fun showUser(user: UserProfile)

    /** The uploaded photo that becomes the user's picture on save. */
    fun showPicture(url: String)

    fun onSaved()
}
