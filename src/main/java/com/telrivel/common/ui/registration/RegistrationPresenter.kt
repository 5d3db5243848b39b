/*
 * Validates a registration on the device, sends it, and stores the result the way a login does.
 * Nothing is sent while any field is blank or the passwords differ. A response without a token or
 * a user shows a failure toast and stores nothing.
 */
package com.telrivel.common.ui.registration

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.RegistrationRequest
import com.telrivel.common.network.send
import com.telrivel.common.utils.SharedPrefersUtils

/**
 * Creates the account on the server and stores the token and the user as login does. Empty fields or passwords
 * that differ are refused before any request.
 */
class RegistrationPresenter(
    private val api: CommonApi,
    private val prefs: SharedPrefersUtils,
    private val userDao: UserDao
) : BaseRxPresenter<RegistrationView>() {

    /**
     * `repeat` is compared with `request.password` and never sent.
     */
    fun register(request: RegistrationRequest, repeat: String) {
        // `isBlank` treats whitespace-only input as empty, so a password of three spaces is
        // refused.
        if (listOf(request.firstName, request.lastName, request.email, request.password, repeat).any { it.isBlank() }) {
            view?.toast(R.string.acc_empty_fields)
            return
        }
        // An exact, case-sensitive comparison.
        if (request.password != repeat) {
            view?.toast(R.string.acc_passwords_mismatch)
            return
        }
        send(api.registerAccount(request)) { response ->
            val user = response.user
            // Both the token and the user are required; a response missing either stores nothing.
            if (response.token.isNullOrEmpty() || user == null) {
                view?.toast(R.string.acc_request_failed)
                return@send
            }
            // The token and the user are stored before the view is told, so the next screen finds
            // them.
            prefs.accessToken = response.token
            userDao.saveCurrentUser(user.toUserProfile())
            view?.onRegistered()
        }
    }
}
