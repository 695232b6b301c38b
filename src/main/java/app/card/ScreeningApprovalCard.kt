/*
 * Builds a list card for a screening outcome. It passes the screening id and sign-in date to
 * VisitCard as the card's id and date, and renders an approved or denied sentence for the
 * location. Its four fields go to a Parcel in the order CREATOR reads them back.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.card.actions.AnnouncementType
import app.autosignin.adapter.ListItem
import app.resources.GeneralUtils
import java.util.Date

data class ScreeningApprovalCard(
  val screeningId: String,
  val signInDate: Date,
  val isApproved: Boolean,
  val locationName: String
) : VisitCard(AnnouncementType.SCREENING_APPROVAL, screeningId, signInDate, null, null, null), Parcelable {
  override fun getSummary(context: Context): CharSequence {
    // The approved or denied word is resolved first, then passed as the first argument of the
    // result string, with locationName as the second.
    val signInResultText = if (isApproved) {
      context.resources.getString(R.string.app_results_approved_text)
    } else {
      context.resources.getString(R.string.app_results_denied_text)
    }
    return GeneralUtils.getHtmlString(
      context, R.string.app_screening_result_text,
      signInResultText, locationName
    )
  }

  override fun isSameItem(item: ListItem): Boolean {
    // Matches on id and date only, so a card whose approval flips still counts as the same item.
    return item is ScreeningApprovalCard &&
        item.cardId == cardId && item.cardDate == cardDate
  }

  override fun matchesItem(item: ListItem): Boolean {
    return item is ScreeningApprovalCard && item != this
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The order here must match the order CREATOR reads in; the boolean travels as 1 or 0.
    parcel.writeString(screeningId)
    parcel.writeSerializable(signInDate)
    parcel.writeInt(if (isApproved) 1 else 0)
    parcel.writeString(locationName)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ScreeningApprovalCard> = object : Parcelable.Creator<ScreeningApprovalCard> {
      override fun createFromParcel(parcel: Parcel): ScreeningApprovalCard = ScreeningApprovalCard(
        screeningId = parcel.readString()!!,
        signInDate = parcel.readSerializable() as Date,
        isApproved = parcel.readInt() != 0,
        locationName = parcel.readString()!!,
      )

      override fun newArray(size: Int): Array<ScreeningApprovalCard?> = arrayOfNulls(size)
    }
  }
}
