/*
 * Wraps the attachment internal directory lookup as a one-argument function; the argument must be
 * a Context or the cast throws.
 */
package di.factories

import android.content.Context
import app.attachments.AttachmentDirectory

/** Function reference to [AttachmentDirectory.getAttachmentInternalDirectory]. */
object AttachmentDirectoryGetter : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = AttachmentDirectory.getAttachmentInternalDirectory(arg as Context)
}
