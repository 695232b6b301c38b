/*
 * Event carrying a crop photo Uri, which may be null.
 */
package app.profile.information

import android.net.Uri

data class PhotoCropIntent(val photoUri: Uri?) : InformationEvent()
