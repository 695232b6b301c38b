/*
 * Supplies one of PhotoActivity's values by kind: the camera provider future, the main-thread
 * executor, the activity's meta-data bundle, the view-finder overlay extra, or, for any other
 * kind, a freshly inflated preview binding.
 */
package app.photo.capture

import android.content.pm.PackageManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.databinding.CameraPreviewBinding
import com.mireno.app.ui.screens.photo.PhotoActivity
import kotlin.jvm.internal.Lambda

internal class PhotoLazyValue(private val activity: PhotoActivity, private val kind: Int) :
    Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> ProcessCameraProvider.getInstance(activity)
        1 -> ContextCompat.getMainExecutor(activity)
        2 -> activity.packageManager
            .getActivityInfo(activity.componentName, PackageManager.GET_META_DATA).metaData
        // A null extra passes the cast as null; any non-Int value throws ClassCastException.
        3 -> activity.getExtra("com.mireno.app.VIEW_FINDER_OVERLAY") as Int?
        else -> CameraPreviewBinding.inflate(activity.layoutInflater)
    }

}
