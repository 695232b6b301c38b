/*
 * Holds one employee's contact details, schedule date and location names as a Parcelable value. It
 * can be built from two GraphQL query results or from a Parcel. The employees-query constructor
 * fills email, id, name, phone and picture. The scheduled-query constructor fills email, id, name,
 * date and the scheduled flag, and leaves the other fields at their defaults. Location names come
 * afterwards through setLocationNameList, because locationNameList is the only mutable field.
 * Parcel reading and writing must keep the same field order.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.toDate
import java.util.Date
import app.graphql.EmployeeLocationQuery
import app.graphql.EmployeesQuery
import app.graphql.ScheduledEmployeesQuery

@Keep
data class Employee(
    val email: String?,
    val id: Int,
    val name: String,
    val phoneNumber: String? = null,
    val profilePictureUrl: String? = null,
    val date: Date? = null,
    val scheduled: Boolean = false,
    var locationNameList: List<String> = emptyList()
) : Parcelable {

    constructor(employee: EmployeesQuery.Employee) : this(
        employee.fragments.envoyUserFragment.email,
        employee.fragments.envoyUserFragment.id,
        employee.fragments.envoyUserFragment.name,
        employee.fragments.envoyUserFragment.phoneNumber,
        employee.fragments.envoyUserFragment.profilePictureUrl
    )

    /**
     * The date is turned into a string and then parsed with toDate, so the result depends on how
     * the query's date value renders with toString.
     */
    constructor(employee: ScheduledEmployeesQuery.Employee) : this(
        email = employee.fragments.scheduledEmployeesData.email,
        id = employee.fragments.scheduledEmployeesData.id.toInt(),
        name = employee.fragments.scheduledEmployeesData.name,
        date = employee.fragments.scheduledEmployeesData.date.toString()
            .toDate(),
        scheduled = employee.fragments.scheduledEmployeesData.scheduled
    )

    /**
     * This replaces any earlier list rather than appending to it, keeping the location names in
     * query order.
     */
    fun setLocationNameList(employee: EmployeeLocationQuery.Employee) {
        locationNameList = employee.locations.map { it.name }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Name and the location list are
     * asserted non-null, so a Parcel that lacks them throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(profilePictureUrl)
        parcel.writeSerializable(date)
        // The Boolean is stored as an int, 1 for true and 0 for false, and any nonzero value is
        // read back as true.
        parcel.writeInt(if (scheduled) 1 else 0)
        parcel.writeStringList(locationNameList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Employee> {
        override fun createFromParcel(parcel: Parcel): Employee {
            return Employee(parcel)
        }

        override fun newArray(size: Int): Array<Employee?> {
            return arrayOfNulls(size)
        }
    }
}
