package uploads

import android.content.Context
import android.util.Base64
import android.webkit.MimeTypeMap
import com.mireno.services.core.models.DirectUploadFile
import java.io.File
import java.security.MessageDigest

/**
 * Describes [file] for a direct upload under [prefix]: its name, MIME type (from the extension,
 * else JPEG), size and the Base64 MD5 checksum the upload service checks. Null when the file
 * cannot be read.
 */
fun createDirectUploadFile(context: Context, file: File, prefix: String): DirectUploadFile? {
    if (!file.canRead()) return null
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    val checksum = Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
    val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        ?: context.contentResolver.getType(android.net.Uri.fromFile(file))
        ?: "image/jpeg"
    return DirectUploadFile(file, file.name, checksum, contentType, file.length().toInt(), prefix)
}
