package app.persistence.batch

import java.io.File

/**
 * Pairs a batch file with an optional metadata file.
 */
data class Batch(
    val file: File,
    val metaFile: File?
)
