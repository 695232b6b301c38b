/*
 * Parcelable image screen state; it starts with type BASE and no URL.
 */
package app.callbacks2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageState(
    val type: CodeType = CodeType.BASE,
    val imageUrl: String? = null,
) : Parcelable
