/*
 * Parcelable location with address, coordinates, floors, connected properties, role, theme and
 * time zone. Callers with less data use the secondary constructors, which fill only identity,
 * address, coordinates, theme and time zone and default the rest; the InviteLocation constructor
 * funnels through the shorter one.
 */
package app.models.parcelable

import android.os.Parcelable
import app.graphql.fragment.InviteLocation
import app.user.model.LocationTheme
import app.user.model.Role
import com.mireno.data.legacy.models.Floor
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    val id: String,
    val name: String,
    val address: String?,
    val addressLineOne: String?,
    val addressLineTwo: String?,
    val companyName: String?,
    val connectedProperties: List<Property>,
    val employeeScheduleSharing: Boolean?,
    val areaMapId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val floorList: List<Floor>,
    val logoUrl: String?,
    val role: Role?,
    val scheduleLimitOffset: Int?,
    val theme: LocationTheme,
    val timeZone: String
) : Parcelable {

    /**
     * Fixes what is not passed in: addressLineTwo, areaMapId, logoUrl, role and
     * scheduleLimitOffset are null, both lists are empty, and employeeScheduleSharing is false
     * rather than null.
     */
    @JvmOverloads
    constructor(
        id: String,
        name: String,
        address: String?,
        addressLineOne: String?,
        companyName: String?,
        latitude: Double?,
        longitude: Double?,
        theme: LocationTheme,
        timeZone: String
    ) : this(
        id = id,
        name = name,
        address = address,
        addressLineOne = addressLineOne,
        addressLineTwo = null,
        companyName = companyName,
        connectedProperties = listOf(),
        employeeScheduleSharing = false,
        areaMapId = null,
        latitude = latitude,
        longitude = longitude,
        floorList = listOf(),
        logoUrl = null,
        role = null,
        scheduleLimitOffset = null,
        theme = theme,
        timeZone = timeZone
    )

    /**
     * The invite's one address string fills both address and addressLineOne, and the theme is a
     * LocationTheme built from three nulls.
     */
    constructor(
        location: InviteLocation
    ) : this(
        id = location.id,
        name = location.name,
        address = location.address,
        addressLineOne = location.address,
        companyName = location.companyName,
        latitude = location.latitude,
        longitude = location.longitude,
        theme = LocationTheme(null, null, null),
        timeZone = location.timezone
    )
}
