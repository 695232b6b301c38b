/*
 * Maps several people sources onto one Parcelable Employee: GraphQL employee and
 * scheduled-employee fragments, map employees and the signed-in user. Each secondary constructor
 * fills only the fields its source provides and leaves the rest at their defaults. For example,
 * date and scheduled are only set from a ScheduledEmployee. favorite and locationNameList are
 * mutable, so an instance can be changed in place, as toggleFavorite does.
 */
package com.mireno.data.legacy.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.legacy.models.maps.MapEmployee
import app.graphql.fragment.EmployeeFragment
import app.graphql.EmployeeWrapper
import app.graphql.ScheduledEmployee
import java.util.Locale
import kotlinx.parcelize.Parcelize
import app.user.model.EnvoyUser

@Keep
@Parcelize
data class Employee(
    val email: String?,
    var favorite: Boolean = false,
    val id: Int,
    val name: String,
    val phoneNumber: String? = null,
    val profilePictureUrl: String? = null,
    val date: java.util.Date? = null,
    val scheduled: Boolean = false,
    val signInStatus: Boolean = false,
    val hideFromEmployeeSchedule: Boolean? = null,
    var locationNameList: List<String> = emptyList(),
) : Parcelable {

    constructor(employee: EmployeeWrapper) : this(employee.employeeFragment)

    constructor(employeeFragment: EmployeeFragment) : this(
        email = employeeFragment.email,
        favorite = employeeFragment.favorite,
        id = employeeFragment.id,
        name = employeeFragment.name,
        phoneNumber = employeeFragment.phoneNumber,
        profilePictureUrl = employeeFragment.profilePictureUrl,
        signInStatus = employeeFragment.signInStatus,
        hideFromEmployeeSchedule = employeeFragment.hideFromEmployeeSchedule
    )

    /**
     * phoneNumber and hideFromEmployeeSchedule keep their defaults here because this source does
     * not supply them.
     */
    constructor(employee: ScheduledEmployee)
            : this(
        email = employee.scheduledEmployeeFragment.email,
        favorite = employee.scheduledEmployeeFragment.favorite,
        id = employee.scheduledEmployeeFragment.employeeId.toInt(),
        name = employee.scheduledEmployeeFragment.name,
        profilePictureUrl = employee.scheduledEmployeeFragment.profilePictureUrl,
        date = employee.scheduledEmployeeFragment.date,
        scheduled = employee.scheduledEmployeeFragment.scheduled,
        signInStatus = employee.scheduledEmployeeFragment.signInStatus
    )

    constructor(employee: MapEmployee) : this(
        email = employee.email,
        id = employee.id,
        name = employee.name,
        profilePictureUrl = employee.profilePictureUrl,
    )

    /**
     * A user whose employeeId is null cannot become an Employee: construction throws
     * IllegalStateException instead. Favorite, schedule and sign-in fields stay at their defaults.
     */
    constructor(user: EnvoyUser) : this(
        email = user.email,
        id = user.employeeId?.toInt() ?: throw IllegalStateException("${Int::class.javaObjectType} is not found."),
        name = user.fullName,
        phoneNumber = user.phoneNumber,
        profilePictureUrl = user.avatarUrl,
    )

    /**
     * Takes the first character and uppercases it with the default locale, so "ann" gives "A". An
     * empty name makes substring throw StringIndexOutOfBoundsException.
     */
    fun firstLetter() = name.substring(0, 1).uppercase(Locale.getDefault())

    /**
     * Changes this instance in place, and because favorite is a constructor property of a data
     * class, the change also alters its equals and hashCode results.
     */
    fun toggleFavorite() {
        favorite = favorite.not()
    }
}
