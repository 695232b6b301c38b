/*
 * Wraps single java.io.File checks and actions as enum constants that can be called like
 * functions, each returning its result untyped as Any.
 */
package app.files

import java.io.File

enum class FileOperation(private val operation: (File) -> Any) : Function1<File, Any> {
    CAN_READ({ it.canRead() }),
    CAN_WRITE({ it.canWrite() }),
    DELETE({ it.delete() }),
    EXISTS({ it.exists() }),
    IS_DIRECTORY({ it.isDirectory }),
    LENGTH({ it.length() }),
    MKDIRS({ it.mkdirs() })
    ;

    override fun invoke(file: File): Any {
        return operation(file)
    }
}
