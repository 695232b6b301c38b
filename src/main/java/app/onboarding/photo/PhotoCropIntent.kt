/*
 * Intent that carries a photo URI that may be null. Equality and text form use only that URI, and
 * a null URI hashes to 0, so two intents with null URIs are equal.
 */
package app.onboarding.photo

import android.net.Uri

class PhotoCropIntent(photoUri: Uri?) : ConfirmProfilePhotoIntent() {
    public val photoUri: Uri?

    init {
        this.photoUri = photoUri
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhotoCropIntent) {
            return false
        }
        return photoUri == other.photoUri
    }

    public override fun hashCode(): Int {
        return photoUri?.hashCode() ?: 0
    }

    public override fun toString(): String {
        return "PhotoCropIntent(photoUri=" + photoUri + ")"
    }
}
