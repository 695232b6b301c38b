/*
 * Holds the record-audio permission status as Compose state, computed from the given context and
 * activity.
 */
package permission.compose

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionState(
    val context: Context,
    val activity: Activity
) : PermissionStateOwner {
    /**
     * Computed once at construction; it changes only when a new computeStatus result is assigned
     * to it.
     */
    val statusState: MutableState<PermissionStatus> = mutableStateOf(computeStatus())

    fun computeStatus(): PermissionStatus {
        return if (ContextCompat.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
            PermissionStatus.PermissionGranted
        } else {
            // The rationale flag is false both before the first request and after the user chose
            // not to be asked again, so false alone does not tell these apart.
            PermissionStatus.PermissionRationaleNeeded(
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.RECORD_AUDIO)
            )
        }
    }
}
