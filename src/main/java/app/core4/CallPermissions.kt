package app.core4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Request code under which a screen gets the camera and microphone answer for a video call. */
const val REQUEST_CAMERA_AND_AUDIO = 1982

/**
 * Asks [fragment]'s user for the camera and microphone a video call needs (the ones not granted
 * yet); the answer arrives in the fragment's onRequestPermissionsResult under
 * [REQUEST_CAMERA_AND_AUDIO].
 */
fun Context.requestCameraAndAudio(fragment: Fragment) {
    val missing = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
    fragment.requestPermissions(missing.toTypedArray(), REQUEST_CAMERA_AND_AUDIO)
}
