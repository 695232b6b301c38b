/*
 * Holds one visitor record that can be passed between Android components as a Parcelable, and
 * builds it from three GraphQL fragment shapes. Each secondary constructor delegates to the
 * primary one. It copies what its source fragment has and fills the rest with null, false or a
 * fixed value. The source decides the status: OnVisitor and InviteFragment give
 * VisitorStatus.INVITE, while EntryFragment gives VisitorStatus.VISITED with arrived set to true.
 */
package com.mireno.data.legacy.models

import android.os.Parcelable

import androidx.annotation.Keep

import app.graphql.fragment.EntryFragment
import app.graphql.fragment.InviteFragment
import app.graphql.fragment.UserDatum3
import app.graphql.fragment.OnVisitor

import kotlinx.parcelize.Parcelize

import java.util.Date

import kotlin.random.Random

/**
 * Parcelize generates the parcel writing and reading from the primary constructor properties, so
 * every property type there must itself be parcelable. As a data class, equals and hashCode cover
 * all of these properties, including the mutable preregistrationUrls. Changing that field
 * therefore changes equality and the hash of an instance already used as a set element or map key.
 */
@Keep
@Parcelize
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
  val notes: String?,
  val formFields: Map<String, String?>?,
  val status: VisitorStatus,
  val isEmployeeRegistration: Boolean,
  val isNearVisitScreeningEnabled: Boolean
) : Parcelable {

  /**
   * Neither id nor arrival time come from the fragment: id is taken from
   * Random.nextInt() and arrival is the current time on each call. Two instances
   * built from the same OnVisitor may therefore not be equal.
   */
  constructor(visitor: OnVisitor) : this(
    id = Random.nextInt().toString(),
    fullName = visitor.fullName,
    email = visitor.email,
    hostEmployeeId = null,
    hostName = null,
    locationId = null,
    locationAddress = null,
    locationName = null,
    locationLatitude = null,
    locationLongitude = null,
    flowId = null,
    visitorType = null,
    phoneNumber = visitor.phoneNumber,
    dateArrivalTime = Date(),
    dateDepartureTime = null,
    avatarUrl = visitor.avatarUrl,
    isPresigned = false,
    arrived = false,
    preregistrationUrls = null,
    guestUpdatedAt = null,
    agreementPage = null,
    nda = null,
    notes = null,
    formFields = null,
    status = VisitorStatus.INVITE,
    isEmployeeRegistration = false,
    isNearVisitScreeningEnabled = false
  )

  /**
   * fullName falls back to "" while email stays null. If userData repeats a field, associate keeps
   * the last value.
   */
  constructor(invite: InviteFragment) : this(
    id = invite.id,
    fullName = invite.visitor.fullName ?: "",
    email = invite.visitor.email,
    hostEmployeeId = invite.employee?.id,
    hostName = invite.hostName,
    locationId = invite.inviteLocation?.id,
    locationName = invite.inviteLocation?.name,
    locationAddress = invite.inviteLocation?.address,
    locationLatitude = invite.inviteLocation?.latitude,
    locationLongitude = invite.inviteLocation?.longitude,
    flowId = invite.flow?.id,
    visitorType = invite.flow?.name,
    phoneNumber = invite.visitor.phoneNumber,
    dateArrivalTime = invite.expectedArrivalTime,
    dateDepartureTime = invite.entrySignedOutAt,
    avatarUrl = invite.visitor.avatarUrl,
    preregistrationUrls = invite.preregistrationLink?.let {
      // Built only when the invite has a preregistration link; without one preregistrationUrls
      // stays null. guestUpdatedAt below is turned into a String with toString, so its format is
      // whatever that type's toString produces.
      PreregistrationUrls(it)
    },
    guestUpdatedAt = invite.guestUpdatedAt?.toString(),
    isPresigned = invite.isPresigned,
    notes = invite.privateNotes,
    formFields = invite.userData.associate { (it as UserDatum3).field to it.value },
    agreementPage = null,
    nda = null,
    arrived = invite.arrived,
    status = VisitorStatus.INVITE,
    isEmployeeRegistration = invite.flow?.employeeCentric ?: false,
    isNearVisitScreeningEnabled = invite.inviteLocation?.nearVisitScreeningEnabled ?: false
  )

  /**
   * Maps a sign-in entry, so arrival is signedInAt and departure is signedOutAt. hostName comes
   * from the entry's employee rather than a separate host field. locationAddress, notes,
   * guestUpdatedAt and preregistrationUrls are always null, and isNearVisitScreeningEnabled is
   * fixed at false, while the invite mapping reads it from the location. agreementPage is null
   * when the flow or its agreement page is missing, and otherwise is the enabled flag. As with
   * invites, a repeated userData field keeps its last value: fields a=1 then a=2 give a=2.
   */
  constructor(entry: EntryFragment) : this(
    id = entry.id,
    fullName = entry.visitor.fullName ?: "",
    email = entry.visitor.email,
    hostEmployeeId = entry.employee?.id,
    hostName = entry.employee?.name,
    locationId = entry.location?.id,
    locationName = entry.location?.name,
    locationAddress = null,
    locationLatitude = entry.location?.latitude,
    locationLongitude = entry.location?.longitude,
    flowId = entry.flow?.id,
    visitorType = entry.flow?.name,
    phoneNumber = entry.visitor.phoneNumber,
    dateArrivalTime = entry.signedInAt,
    dateDepartureTime = entry.signedOutAt,
    avatarUrl = entry.visitor.avatarUrl,
    preregistrationUrls = null,
    guestUpdatedAt = null,
    isPresigned = false,
    notes = null,
    formFields = entry.userData.associate { it.field to it.value },
    agreementPage = entry.flow?.agreementPage?.enabled,
    nda = entry.nda,
    arrived = true,
    status = VisitorStatus.VISITED,
    isEmployeeRegistration = entry.flow?.employeeCentric ?: false,
    isNearVisitScreeningEnabled = false
  )
}
