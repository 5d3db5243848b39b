package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The user's profile as stored locally. gender "2" means female.
 */
@Entity
class UserProfile {
    @Id(assignable = true)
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
    /** The doctor chosen at registration while the link waits for the doctor. */
    @SerializedName("pending_doctor_id")
    var pendingDoctorId: Long? = null
    /** False for a new user until the first-login tutorial is shown. */
    @SerializedName("tutorial_shown")
    var tutorialShown: Boolean? = null
    @SerializedName("email_news")
    var emailNews: Boolean? = null

    override fun toString(): String = "UserProfile(id=$id, email=$email, firstName=$firstName, lastName=$lastName, gender=$gender, plateletGoal=$plateletGoal)"
}
