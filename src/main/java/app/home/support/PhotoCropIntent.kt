package app.home.support

import android.net.Uri
import homescreen.HomeIntent

/** The crop opened for the chosen photo came back with the cropped photo [uri] (null when it was given up). */
data class PhotoCropIntent(val uri: Uri?) : HomeIntent()
