/*
 * Exposes AttachmentDirectory.getAttachmentInternalDirectory as a one-argument Kotlin function
 * reference. ServiceFactory reads its MARKER so that the class is initialized before
 * ReproStepsStore is created.
 */
package app.provider.factories

import android.content.Context
import app.attachments.AttachmentDirectory
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

class AttachmentDirectoryReferenceCopy(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Context, File?> {
    /**
     * Each call delegates to AttachmentDirectory with the given Context, and a null File is
     * returned as is.
     */
    override fun invoke(ctx: Context): File? = AttachmentDirectory.getAttachmentInternalDirectory(ctx)

    companion object {
        // Read to trigger class initialization.
        @JvmField
        val MARKER: Int = 0

        init {
            // Arity 1 agrees with the descriptor, which takes a Context and returns a File.
            AttachmentDirectoryReferenceCopy(
                1,
                AttachmentDirectory::class.java,
                "getAttachmentInternalDirectory",
                "getAttachmentInternalDirectory(Landroid/content/Context;)Ljava/io/File;",
                0
            )
        }
    }
}
