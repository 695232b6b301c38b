/*
 * Intent that carries a non-null photo URI. Equality, hash and text form depend only on that URI,
 * so two instances with equal URIs are equal.
 */
package app.onboarding.photo

import android.net.Uri

class InitPhotoIntent(photoUri: Uri) : ConfirmProfilePhotoIntent() {
    public val photoUri: Uri

    init {
        this.photoUri = photoUri
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitPhotoIntent) {
            return false
        }
        return photoUri == other.photoUri
    }

    public override fun hashCode(): Int {
        return photoUri.hashCode()
    }

    public override fun toString(): String {
        return "InitPhotoIntent(photoUri=" + photoUri + ")"
    }
}
