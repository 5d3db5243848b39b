package com.telrivel.common.network.entity

import com.telrivel.common.model.File

/**
 * Response of CommonApi.uploadPhoto: the stored files.
 */
class UploadFilesResponse {
    var files: List<File> = emptyList()
}
