/*
 * The presenter for the profile screen. `loadUser` draws the stored current user at once, requests
 * that user's profile from the server, then saves and draws the result. The daily notification
 * flag is a pass-through to prefs.
 */
package com.telrivel.common.ui.profile

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.send
import com.telrivel.common.utils.SharedPrefersUtils

/** Shows the stored user at once, then the server's copy, which replaces it in the box. */
class ProfilePresenter(
    private val api: CommonApi,
    private val prefs: SharedPrefersUtils,
    private val userDao: UserDao
) : BaseRxPresenter<ProfileView>() {

    /**
     * Backed by prefs alone, with no field here, so every read sees the last value written.
     */
    var dailyNotification: Boolean
        get() = prefs.isDailyNotification
        set(value) {
            prefs.isDailyNotification = value
        }

    fun loadUser() {
        // With no stored user nothing is shown and no request is made.
        val user = userDao.currentUser ?: return
        view?.showUser(user)
        // The second argument is passed through to `getUserProfile` as given.
        send(api.getUserProfile(user.id, "user,tags,pendingDoctor,doctor")) {
            val fresh = it.toUserProfile()
            // Saved before it is shown, so the next `loadUser` starts from this copy.
            userDao.saveCurrentUser(fresh)
            view?.showUser(fresh)
        }
    }
}
