package com.telrivel.common.model

/**
 * A picture the user can take as their own.
 */
class Avatar {
    var id: Long = 0
    var url: String? = null
}
