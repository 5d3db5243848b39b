/*
 * Lets the profile presenter hand each loaded user to the screen.
 */
package com.telrivel.common.ui.profile

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.UserProfile

interface ProfileView : BaseView {
    fun showUser(user: UserProfile)
}
