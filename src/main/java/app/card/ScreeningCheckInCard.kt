/*
 * Builds the list card for a screening check-in or invite, either from raw values or straight from
 * an InviteFragment. It picks one summary sentence from the capacity, preregistration and presign
 * state. The check-in id and date become the VisitCard id and date used for list diffing. All ten
 * fields go through a Parcel in a fixed order that CREATOR mirrors.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.card.actions.AnnouncementType
import app.autosignin.adapter.ListItem
import app.graphql.fragment.InviteFragment
import app.graphql.fragment.UserDatum3
import app.resources.GeneralUtils
import java.util.Date

data class ScreeningCheckInCard(
  val checkInId: String,
  val checkInDate: Date,
  val locationId: String?,
  val locationName: String?,
  val isLocationCapacityExceeded: Boolean = false,
  val approvalStatus: String? = null,
  val isPresigned: Boolean = false,
  val preregistrationUrls: String? = null,

  val flowDataField: String?,
  val flowDataValue: String?
) : VisitCard(AnnouncementType.SCREENING_CHECK_IN, checkInId, checkInDate, null, null, null), Parcelable {
  /**
   * Maps an invite onto the card, and isLocationCapacityExceeded keeps its false default. Both
   * flow-data values come from the first userData entry cast to UserDatum3, and an empty list
   * leaves both null.
   */
  constructor(invite: InviteFragment) : this(
    checkInId = invite.id,
    checkInDate = invite.expectedArrivalTime,
    locationId = invite.inviteLocation?.id,
    locationName = invite.inviteLocation?.name,
    approvalStatus = invite.approvalStatus?.status,
    isPresigned = invite.isPresigned,
    preregistrationUrls = invite.preregistrationLink,
    flowDataField = (invite.userData.firstOrNull() as UserDatum3?)?.field,
    flowDataValue = (invite.userData.firstOrNull() as UserDatum3?)?.value
  )

  override fun getSummary(context: Context): CharSequence {
    val locationNameValue = locationName
    // Branches are checked top to bottom, so capacity overflow wins over everything else. For
    // example, no overflow, a null preregistrationUrls and isPresigned true give the
    // assigned-location text; the same card with a non-empty link gives the preregistration text
    // instead.
    return when {
      isLocationCapacityExceeded && locationNameValue == null -> {
        // With no location name, the capacity message uses the variant that takes no argument.
        context.getString(R.string.app_capacity_exceeded_location)
      }
      isLocationCapacityExceeded && locationNameValue != null -> {
        context.getString(R.string.app_capacity_exceeded_location_set, locationNameValue)
      }
      !preregistrationUrls.isNullOrEmpty() -> {
        GeneralUtils.getHtmlString(context, R.string.app_checked_in_preregistration_not_yet)
      }
      preregistrationUrls.isNullOrEmpty() && isPresigned -> {
        GeneralUtils.getHtmlString(context, R.string.app_invite_map_success_assign, locationNameValue)
      }
      else -> GeneralUtils.getHtmlString(context, R.string.app_invite_map_awaiting_visitor_response)
    }
  }

  override fun isSameItem(item: ListItem): Boolean {
    return item is ScreeningCheckInCard &&
        item.cardId == cardId && item.cardDate == cardDate
  }

  override fun matchesItem(item: ListItem): Boolean {
    return item is ScreeningCheckInCard && item != this
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // CREATOR reads these back in this exact order; both booleans travel as 1 or 0.
    parcel.writeString(checkInId)
    parcel.writeSerializable(checkInDate)
    parcel.writeString(locationId)
    parcel.writeString(locationName)
    parcel.writeInt(if (isLocationCapacityExceeded) 1 else 0)
    parcel.writeString(approvalStatus)
    parcel.writeInt(if (isPresigned) 1 else 0)
    parcel.writeString(preregistrationUrls)
    parcel.writeString(flowDataField)
    parcel.writeString(flowDataValue)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ScreeningCheckInCard> = object : Parcelable.Creator<ScreeningCheckInCard> {
      override fun createFromParcel(parcel: Parcel): ScreeningCheckInCard = ScreeningCheckInCard(
        checkInId = parcel.readString()!!,
        checkInDate = parcel.readSerializable() as Date,
        locationId = parcel.readString(),
        locationName = parcel.readString(),
        isLocationCapacityExceeded = parcel.readInt() != 0,
        approvalStatus = parcel.readString(),
        isPresigned = parcel.readInt() != 0,
        preregistrationUrls = parcel.readString(),
        flowDataField = parcel.readString(),
        flowDataValue = parcel.readString(),
      )

      override fun newArray(size: Int): Array<ScreeningCheckInCard?> = arrayOfNulls(size)
    }
  }
}
