/*
 * Bundles a local file with its name, checksum, content type, size and prefix.
 */
package com.mireno.services.core.models

import java.io.File

data class DirectUploadFile(
    val file: File,
    val fileName: String,
    val checksum: String,
    val contentType: String,
    val byteSize: Int,
    val prefix: String
)
