/*
 * Profile intent carrying a photo Uri, which may be null.
 */
package app.profile

import android.net.Uri

data class PhotoChosenIntent(val uri: Uri?): ProfileSection()
