/*
 * Parcelable description of one toolbar filter. It is built either field by field, or from a
 * DateMode that supplies the id and display defaults.
 */
package app.maps.filter

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.card.Neighborhood
import app.models.parcelable.Amenity
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapToolbarFilter(
    val id: String,
    val type: DateMode,
    @DrawableRes val iconResource: Int = 0,
    @StringRes val titleResource: Int = 0,
    val showBottomCarot: Boolean = false,
    val amenity: Amenity? = null,
    val neighborhood: Neighborhood? = null,
    var title: String? = null,
) : Parcelable {

    /**
     * Copies the DateMode's icon, title resource and caret flag, uses its enum name as the id, and
     * leaves amenity and neighborhood null. For example, a mode named X gets id "X".
     */
    public constructor(
        type: DateMode,
        title: String?,
    ) :
            this(
                type.name,
                type,
                type.iconResource,
                type.titleResource,
                type.showBottomCarot,
                null,
                null,
                title)
}
