/*
 * Keeps the uploaded photo's url in pictureUrl between uploadPhoto and save. uploadPhoto scales
 * the file, sends it as a multipart JPEG under the avatar field and shows the first url that comes
 * back. save checks the names, copies the form into the current user, sends it, and stores the
 * server's answer through userDao before calling onSaved.
 */
package com.telrivel.common.ui.editprofile

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.network.send
import com.telrivel.common.utils.BaseUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Edits the current user: a new photo is uploaded at once and becomes the picture on save; save sends the user to
 * the server and stores the answer in the box. An empty name is refused.
 */
class EditProfilePresenter(private val api: CommonApi, private val userDao: UserDao) : BaseRxPresenter<EditProfileView>() {

    /**
     * Shown again by loadUser, so a rebuilt view keeps the new photo.
     */
    private var pictureUrl: String? = null

    fun loadUser() {
        userDao.currentUser?.let { view?.showUser(it) }
        pictureUrl?.let { view?.showPicture(it) }
    }

    fun uploadPhoto(path: String?) {
        val file = BaseUtils.scaleFile(path, 1000)
        // If scaleFile gives no file, nothing is sent.
        if (file == null) {
            view?.toast(R.string.photo_not_loaded)
            return
        }
        val body = MultipartBody.Part.createFormData("avatar", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
        send(api.uploadPhoto(RequestBody.create(MultipartBody.FORM, "profile photo"), body)) {
            // An answer with no files sets this back to null, which drops an earlier upload.
            pictureUrl = it.files.firstOrNull()?.url
            pictureUrl?.let { url -> view?.showPicture(url) }
        }
    }

    fun save(firstName: String, lastName: String, gender: String?, emailNews: Boolean) {
        // With no stored user, nothing is saved and no message is shown.
        val user = userDao.currentUser ?: return
        if (firstName.isBlank() || lastName.isBlank()) {
            view?.toast(R.string.acc_empty_name)
            return
        }
        user.firstName = firstName.trim()
        user.lastName = lastName.trim()
        user.gender = gender
        user.emailNews = emailNews
        // The avatar is replaced only when a photo was uploaded; otherwise the current one stays.
        pictureUrl?.let { user.avatar = it }
        send(api.updateUser(user.id, UserProfileResponse.toResponse(user))) {
            userDao.saveCurrentUser(it.toUserProfile())
            view?.onSaved()
        }
    }
}
