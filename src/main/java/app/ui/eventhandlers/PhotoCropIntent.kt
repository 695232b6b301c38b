/*
 * Photo event carrying an optional Uri; equality and hashing use only that Uri, and a null Uri
 * hashes to 0, so two such events match.
 */
package app.ui.eventhandlers

import android.net.Uri

class PhotoCropIntent(val photoUri: Uri?) : PhotoEvent() {

    override fun hashCode(): Int = photoUri?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PhotoCropIntent -> false
        photoUri != other.photoUri -> false
        else -> true
    }

    override fun toString(): String = "PhotoCropIntent(photoUri=".plus(photoUri)
        .plus(")")

}
