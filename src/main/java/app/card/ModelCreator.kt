/*
 * Rebuilds the app's Parcelable models from a Parcel, choosing the type by the kind number each
 * class passes when it creates its CREATOR, and newArray uses the same number to pick the array
 * type. Parcel reads are positional, so each class's writeToParcel must write its values in
 * exactly the order the matching branch reads them; one mismatch shifts every later read. Strings
 * read with !! and enums restored by name with valueOf throw if a null or unknown name was
 * written.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.schema.Category
import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.models.EmergencyNotificationTakeOver
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.RecipientChannel
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.models.RegistrationInvite
import java.util.Date

/**
 * The warning is suppressed for the casts of each branch's result to T and Array<T?>; T is erased,
 * so a kind that does not match the CREATOR's type fails with ClassCastException only where the
 * caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
class ModelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
  /**
   * Booleans throughout are stored as ints, and any nonzero value reads as true.
   */
  override fun createFromParcel(parcel: Parcel): T {
    return when (kind) {
      // class DeliveryCarrier
      0 -> DeliveryCarrier(id = parcel.readString()!!, name = parcel.readString()!!)
      // Sixteen values: seven nullable strings, a required Date (a null there fails the cast), a
      // nullable Date, four strings, a boolean, a string and a boolean.
      1 -> DeliveryItem(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
      )
      // Title must be present; description may be null, matching TitledItem.writeToParcel.
      2 -> TitledItem(title = parcel.readString()!!, description = parcel.readString())
      3 -> EmergencyNotificationTakeOver(id = parcel.readString()!!)
      // The type comes back from its enum name, so a name missing from
      // AnnouncementLocationWarnings throws IllegalArgumentException.
      4 -> EmployeeGroup(
        parcel.readString()!!, parcel.readString()!!,
        AnnouncementLocationWarnings.valueOf(parcel.readString()!!), parcel.readInt()
      )
      // class EmployeeListModel
      5 -> EmployeeListModel(
        employee = parcel.readParcelable(EmployeeListModel::class.java.classLoader),
        desk = parcel.readParcelable(EmployeeListModel::class.java.classLoader)
      )
      // Field list: a count, then that many records; for example a count of 2 produces two
      // VisitorFields read one after the other.
      6 -> Flow(parcel.readString(), parcel.readString()!!, parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
          ArrayList<VisitorField>(size).apply {
            // VisitorField.CREATOR reads straight from this parcel, which works because Flow
            // writes each field with writeToParcel rather than writeParcelable, so no class-name
            // header sits between the records.
            repeat(size) { add(VisitorField.CREATOR.createFromParcel(parcel)) }
          }
        }
      )
      // class Neighborhood
      7 -> Neighborhood(parcel.readString()!!, parcel.readString()!!)
      8 -> NotificationAudience(
        AudienceType.valueOf(parcel.readString()!!),
        parcel.readString(), parcel.readInt()
      )
      9 -> NotificationChannel2(
        ChannelType.valueOf(parcel.readString()!!),
        parcel.readString()
      )
      10 -> Proximity.valueOf(parcel.readString()!!)
      // The nullable Category and the nullable Boolean are each preceded by a presence int: 0
      // means null and nothing further is read for that value.
      11 -> RecipientChannel(
        parcel.readString()!!,
        ChannelNameEnum.valueOf(parcel.readString()!!), when (parcel.readInt()) {
          0 -> null
          else -> Category.valueOf(parcel.readString()!!)
        }, parcel.readString()!!,
        ChannelStatusType.valueOf(parcel.readString()!!),
        when (parcel.readInt()) {
          // So null takes one int, while false and true take two, the second being the value.
          0 -> null
          else -> parcel.readInt() != 0
        }
      )
      // Employee and visitor carry class-name headers read by readParcelable, while channels
      // follow a count as raw RecipientChannel records; markedAsSafe uses the same presence-int
      // scheme as kind 11.
      12 -> RecipientListModel(employee = parcel.readParcelable(RecipientListModel::class.java.classLoader),
        visitor = parcel.readParcelable(RecipientListModel::class.java.classLoader),
        channelList = parcel.readInt().let { size ->
          ArrayList<RecipientChannel>(size).apply {
            repeat(size) { add(RecipientChannel.CREATOR.createFromParcel(parcel)) }
          }
        },
        status = DeliveryStatus.valueOf(parcel.readString()!!),
        markedAsSafe = when (parcel.readInt()) {
          0 -> null
          else -> parcel.readInt() != 0
        }
      )

      // Only the first string and the second Date may be null; the first Date and the other
      // strings are required.
      13 -> RegistrationInvite(
        parcel.readString(), parcel.readString()!!, parcel.readInt() != 0, parcel.readSerializable() as Date,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readSerializable() as Date?, parcel.readString()!!
      )
      14 -> AfterRegistrationWindow(
        parcel.readInt(),
        parcel.readInt()
      )
      15 -> CapacityLimit(
        parcel.readInt(),
        parcel.readInt()
      )
      16 -> CheckInReminder(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?
      )
      // Each child CheckedIn is read with readParcelable, so the writer must use writeParcelable
      // for the list items; !! rejects a null child.
      17 -> CheckedIn(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
          ArrayList<CheckedIn>(size).apply {
            repeat(size) { add(parcel.readParcelable<CheckedIn>(CheckedIn::class.java.classLoader)!!) }
          }
        }
      )
      18 -> CheckedInDesk(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
          ArrayList<CheckedInDesk>(size).apply {
            repeat(size) { add(parcel.readParcelable<CheckedInDesk>(CheckedInDesk::class.java.classLoader)!!) }
          }
        })
      19 -> DeniedRegistration(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
      )
      20 -> IncompleteRegistration(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()
      )
      21 -> NoReservation(
        parcel.readInt()
      )
      22 -> PastScheduledNoCheckIn(
        parcel.readInt(),
        parcel.readString()!!
      )
      23 -> Reserve(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
      )
      24 -> ReserveCheckIn(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
      )
      25 -> Scheduled(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
          ArrayList<Scheduled>(size).apply {
            repeat(size) { add(parcel.readParcelable<Scheduled>(Scheduled::class.java.classLoader)!!) }
          }
        }
      )
      26 -> {
        // The flag written after the four ints is the first constructor argument
        val intValues = List(4) { parcel.readInt() }
        val firstFlag = parcel.readInt() != 0
        ScheduledNoDesk(
          firstFlag,
          intValues[0],
          intValues[1],
          intValues[2],
          intValues[3],
          parcel.readInt() != 0,
          parcel.readString()!!,
          parcel.readString()!!
        )
      }
      27 -> ScheduledWithDesk(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
        , parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
          ArrayList<ScheduledWithDesk>(size).apply {
            repeat(size) { add(parcel.readParcelable<ScheduledWithDesk>(ScheduledWithDesk::class.java.classLoader)!!) }
          }
        })
      28 -> SchedulingLimit(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
      )
      else -> UserDocument2(
        parcel.readParcelable<DatedRecord>(UserDocument2::class.java.classLoader)!!,
        when (parcel.readInt()) {
          // Any kind outside 0 to 28, negative ones included, is read as UserDocument2: a required
          // DatedRecord then an int-coded boolean.
          0 -> false
          else -> true
        }
      )
    } as T
  }

  /**
   * Returns a size-length array of nulls of the class chosen by the same kind numbering as
   * createFromParcel, so both branches must stay in step.
   */
  override fun newArray(size: Int): Array<T?> {
    return when (kind) {
      0 -> arrayOfNulls<DeliveryCarrier>(size)
      1 -> arrayOfNulls<DeliveryItem>(size)
      2 -> arrayOfNulls<TitledItem>(size)
      3 -> arrayOfNulls<EmergencyNotificationTakeOver>(size)
      4 -> arrayOfNulls<EmployeeGroup>(size)
      5 -> arrayOfNulls<EmployeeListModel>(size)
      6 -> arrayOfNulls<Flow>(size)
      7 -> arrayOfNulls<Neighborhood>(size)
      8 -> arrayOfNulls<NotificationAudience>(size)
      9 -> arrayOfNulls<NotificationChannel2>(size)
      10 -> arrayOfNulls<Proximity>(size)
      11 -> arrayOfNulls<RecipientChannel>(size)
      12 -> arrayOfNulls<RecipientListModel>(size)
      13 -> arrayOfNulls<RegistrationInvite>(size)
      14 -> arrayOfNulls<AfterRegistrationWindow>(size)
      15 -> arrayOfNulls<CapacityLimit>(size)
      16 -> arrayOfNulls<CheckInReminder>(size)
      17 -> arrayOfNulls<CheckedIn>(size)
      18 -> arrayOfNulls<CheckedInDesk>(size)
      19 -> arrayOfNulls<DeniedRegistration>(size)
      20 -> arrayOfNulls<IncompleteRegistration>(size)
      21 -> arrayOfNulls<NoReservation>(size)
      22 -> arrayOfNulls<PastScheduledNoCheckIn>(size)
      23 -> arrayOfNulls<Reserve>(size)
      24 -> arrayOfNulls<ReserveCheckIn>(size)
      25 -> arrayOfNulls<Scheduled>(size)
      26 -> arrayOfNulls<ScheduledNoDesk>(size)
      27 -> arrayOfNulls<ScheduledWithDesk>(size)
      28 -> arrayOfNulls<SchedulingLimit>(size)
      else -> arrayOfNulls<UserDocument2>(size)
    } as Array<T?>
  }
}
