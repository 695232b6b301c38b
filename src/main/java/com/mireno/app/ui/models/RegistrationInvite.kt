/*
 * Defines a parcelable model of a registration invite that can be built from any of three GraphQL
 * invite fragments or from a reservation. The three invite fragment constructors copy the same
 * fields, flattening the nested approval status and entry. The reservation constructor derives
 * arrival and sign-in from the check-in and check-out times. writeToParcel fixes the field order
 * that CREATOR must read back.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.card.ModelCreator
import app.core4.fromEpochSeconds
import app.graphql.fragment.InviteFragment
import app.graphql.fragment.ReservationFragment2
import app.graphql.OnInvite3
import app.graphql.OnInviteDetails
import java.util.Date

@Keep
data class RegistrationInvite(
    val id: String,
    val email: String?,
    val arrived: Boolean,
    val expectedArrivalTime: Date,
    val preregistrationLink: String?,
    val approvalStatus: String?,
    val entryId: String?,
    val signedInAt: Date?,
    val signedInMethod: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ModelCreator<RegistrationInvite>(13)

        const val VAL_NO_GUESTS = 0
    }

    /**
     * The approval status and all three entry fields become null when the fragment has no approval
     * status or no entry.
     */
    constructor(fragment: InviteFragment) : this(
        fragment.id,
        fragment.visitor.email,
        fragment.arrived,
        fragment.expectedArrivalTime,
        fragment.preregistrationLink,
        fragment.approvalStatus?.status,
        fragment.entry?.id,
        fragment.entry?.signedInAt,
        fragment.entry?.signedInVia,
    )

    /**
     * An invite counts as arrived only while checked in and not checked out: a check-in time with
     * no check-out time gives true, and both times set give false. A missing start time falls back
     * to the current time, and a missing invite id throws IllegalStateException. Link, approval
     * status and sign-in method have no reservation source, so they stay null.
     */
    constructor(reservation: ReservationFragment2) : this(
        reservation.inviteId ?: throw IllegalStateException("${String::class.java} is not found."),
        reservation.userEmail,
        reservation.checkInTime != null && reservation.checkOutTime == null,
        reservation.startTime?.let(::fromEpochSeconds) ?: Date(),
        null,
        null,
        reservation.entryId,
        reservation.checkInTime,
        null,
    )

    /**
     * Copies the same fields as the InviteFragment constructor.
     */
    constructor(inviteFragment: OnInvite3) : this(
        inviteFragment.id,
        inviteFragment.visitor.email,
        inviteFragment.arrived,
        inviteFragment.expectedArrivalTime,
        inviteFragment.preregistrationLink,
        inviteFragment.approvalStatus?.status,
        inviteFragment.entry?.id,
        inviteFragment.entry?.signedInAt,
        inviteFragment.entry?.signedInVia,
    )

    /**
     * Same mapping as the other invite sources.
     */
    constructor(inviteFragment: OnInviteDetails) : this(
        inviteFragment.id,
        inviteFragment.visitor.email,
        inviteFragment.arrived,
        inviteFragment.expectedArrivalTime,
        inviteFragment.preregistrationLink,
        inviteFragment.approvalStatus?.status,
        inviteFragment.entry?.id,
        inviteFragment.entry?.signedInAt,
        inviteFragment.entry?.signedInVia,
    )

    override fun describeContents(): Int = 0

    /**
     * Any reader must read the fields in exactly this order. The boolean is written as an int, 1
     * for true and 0 for false, and both dates are written as serializables. The nullable strings,
     * and signedInAt, may be null here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeInt(if (arrived) 1 else 0)
        parcel.writeSerializable(expectedArrivalTime)
        parcel.writeString(preregistrationLink)
        parcel.writeString(approvalStatus)
        parcel.writeString(entryId)
        parcel.writeSerializable(signedInAt)
        parcel.writeString(signedInMethod)
    }
}
