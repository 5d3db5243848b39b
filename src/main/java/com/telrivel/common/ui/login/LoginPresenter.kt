package com.telrivel.common.ui.login

import com.google.gson.JsonParser
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.AuthRequest
import com.telrivel.common.network.entity.AuthResponse
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

/**
 * Logs in on the server; on success stores the token and the user, on failure shows the server's message and
 * stores nothing.
 */
class LoginPresenter(
        private val api: CommonApi,
        private val prefs: SharedPrefersUtils,
        private val userDao: UserDao
) : BaseRxPresenter<LoginView>() {

    fun login(email: String, password: String) {
        if (email.isBlank() || password.isEmpty()) {
            view?.toast(R.string.login_empty_fields)
            return
        }
        view?.showProgress(true)
        mDisposable?.add(api.login(AuthRequest(email.trim(), password, prefs.fcmToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<AuthResponse>() {
                    override fun onNext(response: AuthResponse) {
                        view?.showProgress(false)
                        val user = response.user
                        if (response.token.isNullOrEmpty() || user == null) {
                            view?.toast(R.string.login_failed)
                            return
                        }
                        prefs.accessToken = response.token
                        userDao.saveCurrentUser(user.toUserProfile())
                        goOn()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        val message = serverMessage(e)
                        if (message != null) view?.toast(message) else view?.toast(R.string.login_failed)
                    }
                }))
    }

    /**
     * Once signed in (by login or registration): a new user (the server's tutorial_shown still false) sees the
     * tutorial first, and the server is told it was shown; else the main screen opens.
     */
    fun goOn() {
        if (prefs.accessToken.isNullOrEmpty()) return
        val user = userDao.currentUser
        if (user?.tutorialShown == false) {
            user.tutorialShown = true
            userDao.saveCurrentUser(user)
            mDisposable?.add(api.updateUser(user.id, UserProfileResponse.toResponse(user))
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { Timber.e(it) }))
            view?.openTutorial()
        } else {
            view?.openMain()
        }
    }

    /** The "message" of the server's error answer, if there is one. */
    private fun serverMessage(e: Throwable): String? = try {
        val body = (e as? HttpException)?.response()?.errorBody()?.string()
        body?.let { JsonParser.parseString(it).asJsonObject.get("message")?.asString }
    } catch (ignored: Exception) {
        null
    }
}
