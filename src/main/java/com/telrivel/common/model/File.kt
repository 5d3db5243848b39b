package com.telrivel.common.model

import java.io.Serializable

/**
 * A file stored on the server (not java.io.File).
 */
class File : Serializable {
    var id: Long? = null
    var url: String? = null
    var name: String? = null
}
