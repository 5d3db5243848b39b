package com.telrivel.common.ui.avatar

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Avatar
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.network.send

/** Lists the server's avatars; the chosen one becomes the user's picture on the server and in the box. */
class AvatarsPresenter(private val api: CommonApi, private val userDao: UserDao) : BaseRxPresenter<AvatarsView>() {

    fun loadAvatars() {
        send(api.getAvatars()) { view?.showAvatars(it) }
    }

    fun choose(avatar: Avatar) {
        val user = userDao.currentUser ?: return
        user.avatar = avatar.url
        send(api.updateUser(user.id, UserProfileResponse.toResponse(user))) {
            userDao.saveCurrentUser(it.toUserProfile())
            view?.onAvatarChosen()
        }
    }
}
