/*
 * Two function objects: one copies a stream into a fixed trace file, overwriting it and leaving
 * the input open, and one renames a file to a fixed target and returns the result.
 */
package anr

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class TraceFileCopier(
    private val traceFile: File
) : (InputStream) -> Unit {

    override fun invoke(traceInput: InputStream) {
        FileOutputStream(traceFile).use { traceInput.copyTo(it) }
    }
}

class FileRenamer(
    private val target: File
) : (File) -> Boolean {

    override fun invoke(file: File): Boolean = file.renameTo(target)
}
