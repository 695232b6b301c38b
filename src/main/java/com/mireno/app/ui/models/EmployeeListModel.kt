/*
 * Pairs an employee with an optional desk and makes the pair Parcelable by writing each as a
 * nested parcelable, while rebuilding from a Parcel goes through the ModelCreator held in CREATOR.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.card.ModelCreator
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee

@Keep
@StabilityInferred(parameters = 0)
data class EmployeeListModel(
    val employee: Employee,
    val desk: Desk?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeListModel> = ModelCreator(5)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(employee, flags)
        // Desk may be null, which writeParcelable accepts, so the reader must read both values
        // back in this order.
        parcel.writeParcelable(desk, flags)
    }
}
