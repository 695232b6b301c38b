/*
 * Parcelable id, name and optional address of a property, copied field for field from a
 * PropertyFragment; Location holds lists of these.
 */
package app.models.parcelable

import android.os.Parcelable
import app.graphql.fragment.PropertyFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Property(
    val id: String,
    val name: String,
    val address: String?
) : Parcelable {

    constructor(data: PropertyFragment) : this(
        id = data.id,
        name = data.name,
        address = data.address
    )
}
