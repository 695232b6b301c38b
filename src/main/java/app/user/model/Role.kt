/*
 * Wraps an optional role kind in a parcelable and lists the four kinds that adminRoles groups
 * together.
 */
package app.user.model

import android.os.Parcelable
import app.schema.LocalizedName as Kind
import kotlinx.parcelize.Parcelize

@Parcelize
data class Role(val name: Kind?) : Parcelable {
    companion object {
        val adminRoles: List<Kind> = listOf(
            Kind.location_admin,
            Kind.receptionist,
            Kind.deliveries_admin,
            Kind.global_admin,
        )
    }
}
