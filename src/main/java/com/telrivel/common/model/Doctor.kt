/*
 * Doctor record parsed from the backend's JSON, with a display name joined from its name parts.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

/**
 * A doctor the user can choose.
 */
class Doctor {
    var id: Long = 0
    @SerializedName("first_name")
    var firstName: String? = null
    @SerializedName("last_name")
    var lastName: String? = null
    var email: String? = null

    /**
     * Null parts are skipped: firstName "Ana" with no lastName gives "Ana", not "Ana null".
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
