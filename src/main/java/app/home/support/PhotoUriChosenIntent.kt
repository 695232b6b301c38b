package app.home.support

import android.net.Uri
import homescreen.HomeIntent

/** The cropped profile photo came back as [uri] (null when none was returned). */
data class PhotoUriChosenIntent(val uri: Uri?) : HomeIntent()
