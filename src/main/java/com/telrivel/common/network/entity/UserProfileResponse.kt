/*
 * Carries the user between the server's JSON and the app's UserProfile. Gson fills or writes the
 * fields, with snake_case keys mapped by SerializedName. The two converters copy all eleven fields
 * across one by one, so a field added to one class must be added to both converters, or it is
 * dropped on that trip.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.UserProfile

/**
 * The user as sent to and received from the server.
 */
class UserProfileResponse {
    /**
     * Stays 0 when the JSON has no id.
     */
    var id: Long = 0
    var email: String? = null
    @SerializedName("first_name")
    var firstName: String? = null
    @SerializedName("last_name")
    var lastName: String? = null
    var gender: String? = null
    @SerializedName("platelet_goal")
    var plateletGoal: Long? = null
    var avatar: String? = null
    var photo: String? = null
    @SerializedName("pending_doctor_id")
    var pendingDoctorId: Long? = null
    @SerializedName("tutorial_shown")
    var tutorialShown: Boolean? = null
    @SerializedName("email_news")
    var emailNews: Boolean? = null

    /**
     * Builds a fresh UserProfile from a parsed answer; AvatarsPresenter saves this result as the
     * current user.
     */
    fun toUserProfile(): UserProfile = UserProfile().also {
        it.id = id
        it.email = email
        it.firstName = firstName
        it.lastName = lastName
        it.gender = gender
        it.plateletGoal = plateletGoal
        it.avatar = avatar
        it.photo = photo
        it.pendingDoctorId = pendingDoctorId
        it.tutorialShown = tutorialShown
        it.emailNews = emailNews
    }

    companion object {
        @JvmStatic
        fun toResponse(user: UserProfile): UserProfileResponse = UserProfileResponse().also {
            it.id = user.id
            it.email = user.email
            it.firstName = user.firstName
            it.lastName = user.lastName
            it.gender = user.gender
            it.plateletGoal = user.plateletGoal
            it.avatar = user.avatar
            it.photo = user.photo
            it.pendingDoctorId = user.pendingDoctorId
            it.tutorialShown = user.tutorialShown
            it.emailNews = user.emailNews
        }
    }
}
