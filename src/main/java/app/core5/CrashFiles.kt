/*
 * Builds the paths base/crashes and base/crashes/sessionId without creating anything on disk.
 */
package app.core5

import java.io.File

fun crashesDir(base: File): File = File("${base.absolutePath}${File.separator}crashes")

fun sessionDir(base: File, sessionId: String): File {
    val crashesDir = crashesDir(base)
    return File("${crashesDir.absolutePath}${File.separator}$sessionId")
}
