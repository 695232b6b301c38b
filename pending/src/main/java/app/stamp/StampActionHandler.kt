/*
 * Handles events from the stamp activity. Kind 0 treats the value as a View and closes the
 * activity; any other kind treats it as a StampState and switches on its type's ordinal. Ordinals
 * 0 and 2 bind the stamp into the activity, and 1 shows an error snackbar. Ordinal 3 captures the
 * stamp view as a bitmap, centers it over a resource bitmap, and writes the result to a PNG file.
 * It then sends that file through an ACTION_SEND intent as a FileProvider content URI.
 */
package app.stamp

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.card.Stamp
import app.core.showErrorSnackbarForBaseActivity
import app.core4.BundleIntentUtils
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

/**
 * The class is a function object, so one class can serve as a click handler (kind 0) and as a
 * state handler (other kinds). A value of the wrong type for the kind throws ClassCastException at
 * the cast.
 */
class StampActionHandler(
    val activity : StampActivity,
    val kind : Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as View
                activity.finish()
            }
            else -> {
                value as StampState
                val stamp : Stamp? = value.stamp
                // Ordinals outside 0 to 3 fall through with no action.
                when (value.type.ordinal) {
                    0 -> {
                        // For ordinal 0, binding happens only when the state carries a stamp.
                        if (stamp != null) {
                            StampActivity.bindStamp(activity, stamp)
                        }
                    }
                    1 -> {
                        showErrorSnackbarForBaseActivity(
                            activity, value.error, null, 0, null, 30)
                    }
                    2 -> {
                        StampActivity.bindStamp(activity, stamp)
                    }
                    3 -> {
                        // The image currently shown by the stamp view is the source of the shared
                        // picture.
                        val stamp_image = activity
                            .binding
                            .stampImage
                        val outputImageView = ImageView(activity)
                        // This stays null if any step below fails, and a null bitmap means no file
                        // is written and nothing is shared.
                        var pngImageBitmap : Bitmap? = null
                        try {
                            var unmaskedBitmap : Bitmap? 
                            if (stamp_image.drawable is BitmapDrawable) {
                                unmaskedBitmap = try {
                                    (stamp_image.drawable as BitmapDrawable).bitmap
                                } catch (e: IllegalStateException) {
                                    Timber.e(e)
                                    null
                                }
                            } else {
                                unmaskedBitmap = null
                            }
                            // As a fallback, the view is rendered into a new ARGB_8888 bitmap of
                            // its laid-out size. A view with zero width or height makes
                            // createBitmap throw.
                            if (unmaskedBitmap == null) {
                                unmaskedBitmap = 
                                    Bitmap.createBitmap(stamp_image.width,
                                        stamp_image.height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                val canvas = Canvas(unmaskedBitmap)
                                stamp_image.draw(canvas)
                            }
                            // This decodes the bitmap drawn first as the backdrop. A null decode
                            // leaves no share image.
                            val pngImageResult = BitmapFactory.decodeResource(
                                activity.resources, 2131230877)
                            if (pngImageResult != null) {

                                // These are the offsets that center the stamp on the backdrop. For
                                // example, a 400x300 backdrop and a 200x100 stamp give (200-100,
                                // 150-50) = (100, 100). A stamp larger than the backdrop gets
                                // negative offsets and is cropped at the edges.
                                val centerX = pngImageResult.width * 0.5 - unmaskedBitmap.width * 0.5
                                val centerY = pngImageResult.height * 0.5 - unmaskedBitmap.height * 0.5

                                val resultConfig = pngImageResult.config
                                // Without a config there is no format to copy, so no composite is
                                // built.
                                if (resultConfig != null) {
                                    pngImageBitmap = Bitmap.createBitmap(pngImageResult.width, 
                                        pngImageResult.height, resultConfig)
                                    // Draw order matters: the backdrop goes first, at its origin
                                    // with an identity Matrix, and the stamp is drawn on top of
                                    // it.
                                    val canvas = Canvas(pngImageBitmap)
                                    canvas.drawBitmap(pngImageResult, Matrix(), null)
                                    canvas.drawBitmap(
                                        unmaskedBitmap, centerX.toFloat(), centerY.toFloat(), null
                                    )


                                } else {
                                    pngImageBitmap = null
                                }
                            } else {
                                pngImageBitmap = null
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "ERROR: Shared stamp image failed to generate")
                            pngImageBitmap = null
                        }
                        outputImageView.setImageBitmap(pngImageBitmap)
                        var imageUri : Uri? = null
                        if (pngImageBitmap != null) {
                            // App-specific external storage is preferred. getExternalFilesDir can
                            // return null when that storage is unavailable, and then internal
                            // filesDir is used instead. mkdirs runs first, so the existence check
                            // sees a directory it just created.
                            var file: File? = activity.getExternalFilesDir(null)
                            if (file != null) {
                                file.mkdirs()
                            }
                            if (file == null || !file.exists()) {
                                file = activity.filesDir
                            }
                            // The millisecond timestamp gives each share its own file name, so
                            // every share writes a new file.
                            val imageName =  "examplecorp_${System.currentTimeMillis()}.png"

                            val imageFile = File(file, imageName)
                            try {
                                val fileOutputStream = FileOutputStream(imageFile)
                                // PNG is lossless, so the quality argument 90 does not change the
                                // output.
                                pngImageBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                                fileOutputStream.close()
                                // The file Uri is built only so that its path can be read back and
                                // handed to FileProvider below.
                                imageUri = Uri.fromFile(imageFile)
                            } catch (e: IOException) {
                                Timber.e(e, "ERROR: Unable to get bitmap Uri")
                            }
                        }
                        if (imageUri != null) {
                            val path = imageUri.path
                            if (path != null) {
                                try {
                                    // FileProvider turns the file into a content URI that other
                                    // apps can read once they are granted permission. It throws
                                    // IllegalArgumentException if the file lies outside the
                                    // provider's configured paths, and the catch below logs that.
                                    val uri = FileProvider.getUriForFile(activity, "com.mireno.app.provider", File(path))
                                    Intent().let { intent ->
                                        for (resolveInfo in activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                                            val packageName = resolveInfo.activityInfo.packageName
                                            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        }
                                        // The intent carries the content URI as EXTRA_STREAM, a
                                        // generic image MIME type, and a string resource as
                                        // accompanying text.
                                        intent.setAction(Intent.ACTION_SEND)
                                            .putExtra(Intent.EXTRA_STREAM, uri)
                                            .setType("image/*")
                                            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                            .putExtra(Intent.EXTRA_TEXT, activity.getString(2132019144))
                                        BundleIntentUtils.startActivitySafely(activity, intent)
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                            } else {
                                Timber.e("ERROR: No path on uri for stampImageView bitmap.")
                            }
                        } else {
                            Timber.e("ERROR: No path on uri for stampImageView bitmap.")
                        }
                    }
                }
            }
        }
    }
}
