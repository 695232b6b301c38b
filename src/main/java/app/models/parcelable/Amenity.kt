/*
 * Parcelable amenity; built from an AmenityFragment it copies only id and name, leaving position
 * at -1 and quantity at 0.
 */
package app.models.parcelable

import android.os.Parcelable
import app.graphql.fragment.AmenityFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Amenity(
    val id: String,
    val name: String,
    val position: Int = -1,
    val quantity: Int = 0,
) : Parcelable {
    constructor(
        data: AmenityFragment
    ) : this(
        id = data.id,
        name = data.name
    )
}
