package com.telrivel.common.network.entity

/** Body of the invitation of a doctor by name and email. */
class InviteDoctorRequest(val name: String, val email: String, val specialization: String)
