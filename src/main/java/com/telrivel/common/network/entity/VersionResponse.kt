package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Answer of the version check: whether the app version sent is still supported.
 */
class VersionResponse {
    var supported: Boolean = true
    @SerializedName("min_version")
    var minVersion: String? = null
}
