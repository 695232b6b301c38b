/*
 * Photo event holding the chosen Uri, possibly null; two events are equal exactly when their Uris
 * are, and null hashes to 0.
 */
package app.ui.eventhandlers

import android.net.Uri

class PhotoUriChosenIntent(val photoUri: Uri?) : PhotoEvent() {

    override fun hashCode(): Int = photoUri?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PhotoUriChosenIntent -> false
        photoUri != other.photoUri -> false
        else -> true
    }

    override fun toString(): String = "PhotoUriChosenIntent(photoUri=".plus(photoUri)
        .plus(")")

}
