/*
 * Restores a serialized ErrorPayload from disk. It tries the primary serialized file derived from
 * the given file, then the fallback file, and deserializes whichever exists first using Java
 * object streams.
 */
package anr

import app.commons.getFallbackSerializedErrorFile
import app.commons.getOrReportError
import app.commons.getSerializedErrorFile
import app.crash.model.ErrorPayload
import app.repro.ScreenshotsDirectoryProvider
import app.sessions.SessionStore
import com.instabug.commons.caching.SessionCacheDirectory
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class CrashReportReader(
    private val crashesCacheDir: SessionCacheDirectory,
    sessionStore: SessionStore?,
    private val reproScreenshotsDir: ScreenshotsDirectoryProvider,
    private val configurationsProvider: FeatureConfigManager
) {

    companion object {
        // Reads the first existing serialized error file, falling back to the second location
        @JvmStatic
        fun readSerialized(serializedErrorFile: File): ErrorPayload? =
            (getSerializedErrorFile(serializedErrorFile).takeIf { it.exists() }
                ?: getFallbackSerializedErrorFile(serializedErrorFile).takeIf { it.exists() })
                ?.let { file ->
                    runCatching {
                        // Both streams are closed by use; an object of another type yields null
                        // through as?, and any exception is handed to getOrReportError with a
                        // message and null.
                        FileInputStream(file).use { fileStream ->
                            ObjectInputStream(fileStream).use { input ->
                                input.readObject() as? ErrorPayload
                            }
                        }
                    }.getOrReportError("Error while reading serialized file.", null)
                }
    }
}
