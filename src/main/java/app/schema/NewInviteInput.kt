/*
 * Collects the data for one visitor invite: guest details, arrival time, location, reservation
 * window and a list of InputFieldDataInput entries. Eight constructor values are Optional, and
 * five of them default to Absent. inviteId is fixed at Absent. equals, hashCode and toString all
 * walk the fields in alphabetical order, with inviteId between fullName and location.
 */
package app.schema

import java.util.Date
import com.apollographql.apollo3.api.Optional

/**
 * additionalGuests, email and notifyVisitor are Optional but have no default, so each must be
 * passed even when Optional.Absent.
 */
class NewInviteInput(
  val additionalGuests: Optional<List<String?>?>,
  val email: Optional<String?>,
  val employee: Optional<String?> = Optional.Absent,
  val expectedArrivalTime: Date,
  val fullName: String,
  val location: String,
  val notifyVisitor: Optional<Boolean?>,
  val phone: Optional<String?> = Optional.Absent,
  val privateNotes: Optional<String?> = Optional.Absent,
  val reservationEndTime: Optional<String?> = Optional.Absent,
  val reservationStartTime: Optional<String?> = Optional.Absent,
  val userData: List<InputFieldDataInput>,
) {
  /**
   * Not a constructor parameter, so it is always Optional.Absent.
   */
  val inviteId: Optional<String?> = Optional.Absent

  /**
   * Each field is checked in turn, and the first mismatch returns false. Dates compare by instant,
   * and Optionals compare through their own equals.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is NewInviteInput) return false
    if (additionalGuests != other.additionalGuests) return false
    if (email != other.email) return false
    if (employee != other.employee) return false
    if (expectedArrivalTime != other.expectedArrivalTime) return false
    if (fullName != other.fullName) return false
    // inviteId is Absent on every instance, so this check never fails.
    if (inviteId != other.inviteId) return false
    if (location != other.location) return false
    if (notifyVisitor != other.notifyVisitor) return false
    if (phone != other.phone) return false
    if (privateNotes != other.privateNotes) return false
    if (reservationEndTime != other.reservationEndTime) return false
    if (reservationStartTime != other.reservationStartTime) return false
    // List equality goes element by element in order, so the same userData entries in a different
    // order make the inputs unequal.
    if (userData != other.userData) return false
    return true
  }

  /**
   * Folds all thirteen fields with the multiplier 31. Int overflow wraps, so the result can be
   * negative.
   */
  override fun hashCode(): Int {
    var result = additionalGuests.hashCode()
    result = result * 31 + email.hashCode()
    result = result * 31 + employee.hashCode()
    result = result * 31 + expectedArrivalTime.hashCode()
    result = result * 31 + fullName.hashCode()
    result = result * 31 + inviteId.hashCode()
    result = result * 31 + location.hashCode()
    result = result * 31 + notifyVisitor.hashCode()
    result = result * 31 + phone.hashCode()
    result = result * 31 + privateNotes.hashCode()
    result = result * 31 + reservationEndTime.hashCode()
    result = result * 31 + reservationStartTime.hashCode()
    result = result * 31 + userData.hashCode()
    return result
  }

  /**
   * Includes every field, phone and privateNotes too, so a logged instance shows them.
   */
  override fun toString(): String =
      "NewInviteInput(additionalGuests=$additionalGuests, email=$email, employee=$employee, expectedArrivalTime=$expectedArrivalTime, fullName=$fullName, inviteId=$inviteId, location=$location, notifyVisitor=$notifyVisitor, phone=$phone, privateNotes=$privateNotes, reservationEndTime=$reservationEndTime, reservationStartTime=$reservationStartTime, userData=$userData)"
}
