package com.telrivel.common.network.entity

import com.telrivel.common.model.Doctor

/**
 * The user's link to a doctor: the doctor once the link is accepted, or the pending one while the
 * invitation waits. Both null when the user has no doctor.
 */
class DoctorLinkResponse {
    var doctor: Doctor? = null
    var pendingDoctor: Doctor? = null
}
