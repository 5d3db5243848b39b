/*
 * The two callbacks AvatarsPresenter makes to its screen: the loaded list, and the chosen avatar
 * stored.
 */
package com.telrivel.common.ui.avatar

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Avatar

interface AvatarsView : BaseView {
    fun showAvatars(avatars: List<Avatar>)

    fun onAvatarChosen()
}
