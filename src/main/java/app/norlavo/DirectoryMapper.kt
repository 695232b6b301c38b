/*
 * Picks one file from a SessionDirectory as a Function1, such as the pathProvider that
 * buildUploadRequest invokes. Mode 0 returns cpLogsFile and any other mode returns
 * screenshotsZipFile. The two shared instances use modes 0 and 1.
 */
package app.norlavo

import kotlin.jvm.internal.Lambda

/**
 * Maps a session directory to the file selected by [mode].
 */
internal class DirectoryMapper : Lambda<Any>, Function1<SessionDirectory, Any> {
    val mode: Int
    constructor(arity: Int, mode: Int) : super(arity) {
        this.mode = mode
    }
    override fun invoke(dir: SessionDirectory): Any {
        return when (mode) {
            0 -> dir.cpLogsFile
            else -> dir.screenshotsZipFile
        }
    }

    companion object {
        @JvmField
        val sizeOf: DirectoryMapper = DirectoryMapper(1, 0)
        @JvmField
        val countOf: DirectoryMapper = DirectoryMapper(1, 1)
    }
}
