/*
 * Describes one message recipient, backed by an employee or a visitor, with per-channel results
 * and an overall delivery status, and makes it Parcelable. The contact accessors prefer the
 * employee's value and fall back to the visitor's. writeToParcel writes nested parcelables, the
 * channel list, the status name and a flagged nullable Boolean, in an order CREATOR must mirror.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.card.DeliveryStatus
import app.card.ModelCreator
import app.http2.SharedUtils
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Visitor

@Keep
@StabilityInferred(parameters = 0)
data class RecipientListModel(
    val employee: Employee? = null,
    val visitor: Visitor? = null,
    val channelList: List<RecipientChannel> = emptyList(),
    val status: DeliveryStatus = DeliveryStatus.NONE,
    val markedAsSafe: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientListModel> = ModelCreator(12)
    }

    override fun describeContents(): Int = 0

    /**
     * Falls back to the visitor's full name even when an employee is present but its name is null;
     * returns null only if neither gives one.
     */
    fun name(): String? = employee?.name ?: visitor?.fullName

    fun email(): String? = employee?.email ?: visitor?.email

    fun phoneNumber(): String? = employee?.phoneNumber ?: visitor?.phoneNumber

    fun photoUrl(): String? = employee?.profilePictureUrl ?: visitor?.avatarUrl

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(employee, flags)
        parcel.writeParcelable(visitor, flags)
        // Each channel is written inline through its own writeToParcel rather than as a nested
        // parcelable.
        SharedUtils.writeListSize(channelList, parcel,).forEach {
            (it as RecipientChannel).writeToParcel(parcel, flags)
        }
        parcel.writeString(status.name)
        markedAsSafe?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
