/*
 * File helpers: one renames a file within its own directory, and the other writes a Serializable
 * object to the file with Java serialization.
 */
package app.core4

import app.text.StringUtils
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

internal fun File.renameSibling(newName: String) {
    val parent = parentFile
    // A file with no parent path is left unrenamed, and the boolean result of renameTo is ignored.
    if (parent == null) return

    val newFile = File(StringUtils.appendAndBuild(StringBuilder().append(parent.absolutePath), File.separator, newName))
    renameTo(newFile)
}

internal fun File.writeSerialized(savable: Serializable) {
    // Write failures are caught here and rethrown to the caller.
    runCatching {
        ObjectOutputStream(FileOutputStream(this)).use {
            it.writeObject(savable)
        }
    }.getOrThrow()
}
