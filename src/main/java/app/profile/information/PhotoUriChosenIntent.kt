/*
 * Event carrying the chosen photo Uri, which may be null.
 */
package app.profile.information

import android.net.Uri

data class PhotoUriChosenIntent(val uri: Uri?) : InformationEvent()
