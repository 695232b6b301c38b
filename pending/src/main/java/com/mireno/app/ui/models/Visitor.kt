/*
 * Builds one Parcelable visitor record from five different GraphQL result shapes and moves it
 * between Android components through a Parcel. Each secondary constructor copies what its source
 * offers and fills the rest with null or fixed values: entries get status VISITED with arrived
 * true, and invites get status INVITE with their own arrival flags. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order, since a Parcel carries no
 * field names. Nullable non-string values are preceded by an int presence flag, 0 for absent and 1
 * for present.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date
import java.util.LinkedHashMap

import app.graphql.fragment.EntryFragment
import app.graphql.fragment.InviteFragment

import queries.EmployeeScreeningCardsQuery
import queries.OfficeCardQuery

/**
 * Keep stops the shrinker from removing or renaming the class; as a data class, equals and
 * hashCode cover every constructor property, including the mutable preregistrationUrls.
 */
@Keep
data class Visitor(
    val id: String,
    val fullName: String?,
    val email: String?,
    val hostEmployeeId: Int?,
    val hostName: String?,
    val locationId: String?,
    val locationAddress: String?,
    val locationName: String?,
    val locationLatitude: Double?,
    val locationLongitude: Double?,
    val flowId: String?,
    val visitorType: String?,
    val phoneNumber: String?,
    val dateArrivalTime: Date,
    val dateDepartureTime: Date?,
    val avatarUrl: String?,
    val isPresigned: Boolean,
    val arrived: Boolean,
    var preregistrationUrls: PreregistrationUrls?,
    val guestUpdatedAt: String?,
    val agreementPage: Boolean?,
    val nda: String?,
    val notes : String?,
    val formFields: Map<String, String>?,
    val status: VisitorStatus,
    val isEmployeeRegistration: Boolean
) : Parcelable {
    /**
     * Throws IllegalStateException when the entry has no location or no location name, and
     * fullName becomes "" rather than null; the as Date casts fail unless arrivalTime is a
     * non-null Date. In formFields, associate keeps the last value for a repeated field name, so
     * fields a=1 and a=2 give {a=2}.
     */
    constructor(entry: EntryFragment) : this(
        id = entry.id,
        fullName = entry.guest.fullName.orEmpty(),
        email = entry.guest.email,
        hostEmployeeId = entry.host?.id,
        hostName = entry.host?.name,
        locationId = entry.location?.id,
        locationAddress = null,
        locationName = entry.location?.name
            ?: throw IllegalStateException("entry ${entry.id} has no location name?"),
        locationLatitude = entry.location?.latitude,
        locationLongitude = entry.location?.longitude,
        flowId = entry.flow?.id,
        visitorType = entry.flow?.name,
        phoneNumber = entry.guest.phoneNumber,
        dateArrivalTime = entry.arrivalTime as Date,
        dateDepartureTime = entry.departureTime as Date?,
        avatarUrl = entry.guest.avatarUrl,
        isPresigned = false,
        arrived = true,
        preregistrationUrls = null,
        guestUpdatedAt = null,
        agreementPage = entry.flow?.agreementPage?.enabled,
        nda = entry.nda,
        notes = null,
        formFields = entry.fields.associate { it.name to it.value },
        status = VisitorStatus.VISITED,
        isEmployeeRegistration = (entry.flow?.employeeRegistration ?: false)
    )

    /**
     * Unlike the entry mappings, a missing location name is allowed here, and the invite keeps
     * address, notes and preregistration URLs; agreementPage and nda stay null.
     */
    constructor(invite: InviteFragment) : this(
        id = invite.id,
        fullName = invite.guest.fullName.orEmpty(),
        email = invite.guest.email,
        hostEmployeeId = invite.host?.id,
        hostName = invite.host?.name,
        locationId = invite.location?.id,
        locationAddress = invite.location?.address,
        locationName = invite.location?.name,
        locationLatitude = invite.location?.latitude,
        locationLongitude = invite.location?.longitude,
        flowId = invite.flow?.id,
        visitorType = invite.flow?.name,
        phoneNumber = invite.guest.phoneNumber,
        dateArrivalTime = invite.arrivalTime as Date,
        dateDepartureTime = invite.departureTime as Date?,
        avatarUrl = invite.guest.avatarUrl,
        isPresigned = invite.isPresigned,
        arrived = invite.arrived,
        preregistrationUrls = invite.preregistrationUrl?.let(::PreregistrationUrls),
        guestUpdatedAt = invite.guestUpdatedAt?.toString(),
        agreementPage = null,
        nda = null,
        notes = invite.notes,
        formFields = invite.fields.associate { it.name to it.value },
        status = VisitorStatus.INVITE,
        isEmployeeRegistration = (invite.flow?.employeeRegistration ?: false)
    )

    /**
     * This query shape offers no coordinates, flow, phone or avatar, and fullName is passed
     * through without an empty-string fallback, so it may stay null.
     */
    constructor(invite: OfficeCardQuery.Invite) : this(
        id = invite.id,
        fullName = invite.guest.fullName,
        email = invite.guest.email,
        hostEmployeeId = invite.host?.id,
        hostName = invite.host?.name,
        locationId = invite.location?.id,
        locationAddress = null,
        locationName = invite.location?.name,
        locationLatitude = null,
        locationLongitude = null,
        flowId = null,
        visitorType = null,
        phoneNumber = null,
        dateArrivalTime = invite.arrivalTime as Date,
        dateDepartureTime = invite.departureTime as Date?,
        avatarUrl = null,
        isPresigned = invite.isPresigned,
        arrived = invite.arrived,
        preregistrationUrls = null,
        guestUpdatedAt = invite.guestUpdatedAt?.toString(),
        agreementPage = null,
        nda = null,
        notes = null,
        formFields = invite.fields.associate { it.name to it.value },
        status = VisitorStatus.INVITE,
        isEmployeeRegistration = false
    )

    /**
     * Host and location are all null here, and isEmployeeRegistration is fixed to true regardless
     * of the invite's contents.
     */
    constructor(invite: EmployeeScreeningCardsQuery.Invite) : this(
        id = invite.id,
        fullName = invite.guest.fullName,
        email = invite.guest.email,
        hostEmployeeId = null,
        hostName = null,
        locationId = null,
        locationAddress = null,
        locationName = null,
        locationLatitude = null,
        locationLongitude = null,
        flowId = null,
        visitorType = null,
        phoneNumber = null,
        dateArrivalTime = invite.arrivalTime as Date,
        dateDepartureTime = invite.departureTime as Date?,
        avatarUrl = null,
        isPresigned = invite.isPresigned,
        arrived = invite.arrived,
        preregistrationUrls = null,
        guestUpdatedAt = null,
        agreementPage = null,
        nda = null,
        notes = null,
        formFields = invite.fields.associate { it.name to it.value },
        status = VisitorStatus.INVITE,
        isEmployeeRegistration = true
    )

    /**
     * Keeps the host name but not the host id, and throws like the EntryFragment mapping when the
     * location name is missing.
     */
    constructor(entry: OfficeCardQuery.Entry) : this(
        id = entry.id,
        fullName = entry.guest.fullName.orEmpty(),
        email = entry.guest.email,
        hostEmployeeId = null,
        hostName = entry.host?.name,
        locationId = null,
        locationAddress = null,
        locationName = entry.location?.name
            ?: throw IllegalStateException("entry ${entry.id} has no location name?"),
        locationLatitude = null,
        locationLongitude = null,
        flowId = null,
        visitorType = null,
        phoneNumber = entry.guest.phoneNumber,
        dateArrivalTime = entry.arrivalTime as Date,
        dateDepartureTime = entry.departureTime as Date?,
        avatarUrl = entry.guest.avatarUrl,
        isPresigned = false,
        arrived = true,
        preregistrationUrls = null,
        guestUpdatedAt = null,
        agreementPage = null,
        nda = null,
        notes = null,
        formFields = entry.fields.associate { it.name to it.value },
        status = VisitorStatus.VISITED,
        isEmployeeRegistration = false
    )

    /**
     * The write order here is the wire format; adding, removing or moving a field requires the
     * same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(email)
        // Example: hostEmployeeId 42 writes 1 then 42, while null writes a single 0 that the
        // reader takes as absent.
        if (hostEmployeeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hostEmployeeId)
        }
        parcel.writeString(hostName)
        parcel.writeString(locationId)
        parcel.writeString(locationAddress)
        parcel.writeString(locationName)
        if (locationLatitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(locationLatitude)
        }
        if (locationLongitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(locationLongitude)
        }
        parcel.writeString(flowId)
        parcel.writeString(visitorType)
        parcel.writeString(phoneNumber)
        // Dates go through Java serialization; the reader casts back with as Date and as Date?, so
        // only the departure may be null.
        parcel.writeSerializable(dateArrivalTime)
        parcel.writeSerializable(dateDepartureTime)
        parcel.writeString(avatarUrl)
        parcel.writeInt(if (isPresigned) 1 else 0)
        parcel.writeInt(if (arrived) 1 else 0)
        // The flag records whether the nested object follows.
        if (preregistrationUrls == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A safe call is needed because preregistrationUrls is a var and cannot be smart-cast
            // after the null check; its fields are written inline, and the reader hands the same
            // position to PreregistrationUrls.CREATOR.
            preregistrationUrls?.writeToParcel(parcel, flags)
        }
        parcel.writeString(guestUpdatedAt)
        // A nullable Boolean takes two ints: null writes 0, true writes 1,1 and false writes 1,0.
        if (agreementPage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (agreementPage) 1 else 0)
        }
        parcel.writeString(nda)
        parcel.writeString(notes)
        // Example: {"a"="x","b"="y"} writes 1, 2, "a", "x", "b", "y"; the reader rebuilds a
        // LinkedHashMap, so iteration order survives the round trip.
        if (formFields == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(formFields.size)
            formFields.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // The enum is stored by name and restored with valueOf, which throws if the name matches
        // no constant.
        parcel.writeString(status.name)
        parcel.writeInt(if(isEmployeeRegistration) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Visitor> = object : Parcelable.Creator<Visitor> {
            // Each nullable value reads its presence flag first, so the reads line up with
            // writeToParcel; the !! on id and map entries throws if a null string comes back.
            override fun createFromParcel(parcel: Parcel) = Visitor(
                id = parcel.readString()!!,
                fullName = parcel.readString(),
                email = parcel.readString(),
                hostEmployeeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                hostName = parcel.readString(),
                locationId = parcel.readString(),
                locationAddress = parcel.readString(),
                locationName = parcel.readString(),
                locationLatitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                locationLongitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                flowId = parcel.readString(),
                visitorType = parcel.readString(),
                phoneNumber = parcel.readString(),
                dateArrivalTime = parcel.readSerializable() as Date,
                dateDepartureTime = parcel.readSerializable() as Date?,
                avatarUrl = parcel.readString(),
                isPresigned = parcel.readInt() != 0,
                arrived = parcel.readInt() != 0,
                preregistrationUrls = if (parcel.readInt() == 0) {
                    null
                } else {
                    // No second flag is read here; the nested creator consumes the fields
                    // writeToParcel wrote right after the flag.
                    PreregistrationUrls.CREATOR.createFromParcel(parcel)
                },
                guestUpdatedAt = parcel.readString(),
                agreementPage = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                nda = parcel.readString(),
                notes = parcel.readString(),
                formFields = if (parcel.readInt() == 0) null
                    else LinkedHashMap<String, String>()
                        .apply {
                            // The range reads the size once, before any pair, so the count is not
                            // re-read inside the loop.
                            for (i in 0 until parcel.readInt()) {
                                // Kotlin evaluates arguments left to right, so the key string is
                                // read before the value string, matching the write order.
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        },
                status = VisitorStatus.valueOf(parcel.readString()!!),
                isEmployeeRegistration = parcel.readInt() != 0
            )
            // Returns an all-null array of the requested size, as the Parcelable.Creator contract
            // expects for typed array reads.
            override fun newArray(size: Int) = arrayOfNulls<Visitor>(size)
        }
    }

}
