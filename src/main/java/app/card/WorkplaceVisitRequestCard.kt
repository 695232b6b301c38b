/*
 * Builds the list card for a request to visit a workplace, with the request id and invite date as
 * the VisitCard id and date. Its summary is the inviter's name plus the location label. It keeps
 * the base list-matching methods, which check for this card type, and parcels its five fields in
 * the order CREATOR reads them.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.card.actions.AnnouncementType
import app.resources.GeneralUtils
import java.util.Date

data class WorkplaceVisitRequestCard(
  val requestId: String,
  val inviteDate: Date,
  val inviterName: String,
  override val locationLabel: String?,
  override val imageUrl: String?
) : VisitCard(AnnouncementType.WORKPLACE_VISIT, requestId, inviteDate, locationLabel, imageUrl, null), Parcelable {
  /**
   * Both getters return the same properties that were passed to VisitCard.
   */
  override fun getCount(): String? = imageUrl

  override fun getRank(): String? = locationLabel

  /** The day of the requested visit (the accept and decline calls update the card by it). */
  val visitDate: Date
    get() = inviteDate

  override fun getSummary(context: Context): CharSequence {
    // locationLabel may be null and is passed to the string as is.
    return GeneralUtils.getHtmlString(context, R.string.app_inviter_text, inviterName, locationLabel)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(requestId)
    parcel.writeSerializable(inviteDate)
    parcel.writeString(inviterName)
    parcel.writeString(locationLabel)
    parcel.writeString(imageUrl)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WorkplaceVisitRequestCard> = object : Parcelable.Creator<WorkplaceVisitRequestCard> {
      override fun createFromParcel(parcel: Parcel): WorkplaceVisitRequestCard = WorkplaceVisitRequestCard(
        requestId = parcel.readString()!!,
        inviteDate = parcel.readSerializable() as Date,
        inviterName = parcel.readString()!!,
        locationLabel = parcel.readString(),
        imageUrl = parcel.readString(),
      )

      override fun newArray(size: Int): Array<WorkplaceVisitRequestCard?> = arrayOfNulls(size)
    }
  }
}
