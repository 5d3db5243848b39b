package com.telrivel.common.network.entity

/**
 * A server answer that only carries text: a message for the user, or a document's text (terms).
 */
class MessageResponse {
    var message: String? = null
    var text: String? = null
}
