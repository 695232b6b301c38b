package app.core

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.ImageLoader
import coil.request.ImageRequest
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.CameraSelector
import androidx.fragment.app.Fragment
import app.zalrero.AnnotationMapHolder
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.mireno.app.R
import com.mireno.app.ui.screens.photo.PhotoActivity
import java.io.File

/**
 * Profile photo helpers: the signed-in user's photo is downloaded once and kept as a file in the app's
 * files directory under "user_photo_cache_<user id>", so screens can show it without the network.
 */
object PhotoUtils {

    private const val CACHE_PREFIX = "user_photo_cache_"

    /** Request code under which a screen asks for the camera before a photo is taken. */
    const val REQUEST_PHOTO_CAMERA = 1000

    /** Request code of the camera screen; its result carries the image under "com.mireno.app.IMAGE_URI". */
    const val REQUEST_TAKE_PHOTO = 1001

    /**
     * Hands a permission answer to the photo flow: once the camera asked for under
     * [REQUEST_PHOTO_CAMERA] is granted, the camera screen opens for [REQUEST_TAKE_PHOTO] and its
     * result reaches [fragment]. Answers to other requests are not the photo's and change nothing.
     */
    fun onPhotoPermissionResult(fragment: Fragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_PHOTO_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), PhotoActivity::class.java), REQUEST_TAKE_PHOTO)
        }
    }

    /** The stored photo of [userId] as a file Uri, or null when none was stored. */
    fun getCachedPhotoUri(context: Context, userId: String?): Uri? {
        val file = File(context.filesDir, CACHE_PREFIX + userId)
        return if (file.exists()) Uri.fromFile(file) else null
    }

    /**
     * Loads [url] through [imageLoader] and stores the image under [cacheKey]. [onSaved] gets the
     * stored file's Uri; [onComplete] runs after the load whether it succeeded or not. A null or
     * blank url loads nothing and only runs [onComplete].
     */
    fun loadImage(
        context: Context,
        imageLoader: ImageLoader,
        url: String?,
        cacheKey: String,
        onSaved: ((Uri) -> Unit)?,
        onComplete: () -> Unit
    ) {
        if (url.isNullOrBlank()) {
            onComplete()
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCacheKey(cacheKey)
            .target(
                onSuccess = { drawable ->
                    val bitmap = (drawable as? BitmapDrawable)?.bitmap
                    if (bitmap != null) {
                        val file = File(context.filesDir, cacheKey)
                        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        onSaved?.invoke(Uri.fromFile(file))
                    }
                    onComplete()
                },
                onError = { onComplete() }
            )
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Decodes [file] scaled down to about [targetWidth] pixels wide and turned upright by its EXIF
     * orientation; null when the file cannot be decoded.
     */
    fun loadBitmapAndFixRotation(file: File, targetWidth: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0) return null
        var sampleSize = 1
        while (targetWidth > 0 && bounds.outWidth / (sampleSize * 2) >= targetWidth) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: return null
        val degrees = when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The photo dialog: its camera option opens the camera screen (front lens) for
     * [REQUEST_TAKE_PHOTO], whose result reaches [fragment]. [showCaption] shows the caption field.
     */
    fun showPhotoDialogForFragment(fragment: Fragment, showCaption: Boolean) {
        val dialog = Dialog(fragment.requireContext())
        dialog.setContentView(R.layout.dialog_photo)
        val caption = dialog.findViewById<TextView>(R.id.photo_caption)
        caption.visibility = if (showCaption) View.VISIBLE else View.GONE
        dialog.findViewById<View>(R.id.photo_camera_option).setOnClickListener(
            CameraOptionClickListener(
                fragment as? PhotoDialogListener, caption, dialog, AnnotationMapHolder(fragment),
                CameraSelector.LENS_FACING_FRONT,
            )
        )
        dialog.show()
    }

    /**
     * Hands [photoUri] to the app's crop screen (the cropper the onboarding's photo step uses) through
     * [launcher]; its result is read with CropImageContract.parseResult.
     */
    fun launchImageCrop(context: Context, launcher: ActivityResultLauncher<Intent>, photoUri: Uri) {
        launcher.launch(CropImageContract().createIntent(context, CropImageContractOptions(photoUri, CropImageOptions())))
    }

    /** Keeps [photo] as [userId]'s stored photo, the one [getCachedPhotoUri] finds. */
    fun storePhoto(context: Context, userId: String?, photo: File) {
        photo.copyTo(File(context.filesDir, CACHE_PREFIX + userId), overwrite = true)
    }
}
