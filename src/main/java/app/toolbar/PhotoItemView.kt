/*
 * A ConstraintLayout for one photo entry that stores a photo id and forwards image and
 * remove-click settings to views in its PhotoItemBinding. binding is lateinit and must be assigned
 * before any setter that uses it.
 */
package app.toolbar

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PhotoItemBinding

class PhotoItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var binding: PhotoItemBinding
    /**
     * getPhotoId throws UninitializedPropertyAccessException if setPhotoId has not been called.
     */
    private lateinit var photoId: String

    fun setPhotoId(id: String) {
        photoId = id
    }
    fun getPhotoId(): String {
        return photoId
    }

    fun getImage(): Int {
        return 0
    }

    fun setImage(resId: Int) {
        // A zero resource id leaves the current image unchanged.
        if (resId != 0) {
            binding.imageViewPhoto.setImageResource(resId)
        }
    }

    fun getImageBitmap(): Bitmap? {
        return null
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves the current image unchanged.
        if (bitmap != null) {
            binding.imageViewPhoto.setImageBitmap(bitmap)
        }
    }

    fun getPhotoRemoveClickListener(): View.OnClickListener? {
        return null
    }

    fun setPhotoRemoveClickListener(listener: View.OnClickListener?) {
        // Passing null removes any existing listener.
        binding.linearLayoutDeletePhoto.setOnClickListener(listener)
    }
}
