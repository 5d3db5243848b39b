package com.telrivel.common.network.entity

/**
 * Answer of the login and registration calls: the bearer token and the signed-in user.
 */
class AuthResponse {
    var token: String? = null
    var user: UserProfileResponse? = null
}
