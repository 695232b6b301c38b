/*
 * Profile intent carrying a photoUri, which is allowed to be null.
 */
package app.profile

import android.net.Uri

data class PhotoCropIntent(val photoUri: Uri?): ProfileSection()
