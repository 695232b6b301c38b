/*
 * Describes the status chip and main text for a document under review as four resource ids. A
 * no-argument constructor supplies the default grey under-review chip, and the ids round-trip
 * through a Parcel.
 */
package app.card

import com.mireno.app.R
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class StatusReview(
  @StringRes override val chipText: Int,
  @ColorRes override val chipBackgroundColor: Int,
  @StringRes override val primaryText: Int,
  @ColorRes override val chipTextColor: Int
) : ChipCardBase(), Parcelable {

  constructor() : this(
    R.string.app_under_review,
    R.color.app_clr_9E9E9E,
    R.string.app_status_under_review_document,
    R.color.app_pure_black
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The four ids are written in constructor order because CREATOR passes them back by position;
    // swapping either side mixes up strings and colors.
    parcel.writeInt(chipText)
    parcel.writeInt(chipBackgroundColor)
    parcel.writeInt(primaryText)
    parcel.writeInt(chipTextColor)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<StatusReview> = object : Parcelable.Creator<StatusReview> {
      override fun createFromParcel(parcel: Parcel): StatusReview = StatusReview(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
      )

      override fun newArray(size: Int): Array<StatusReview?> = arrayOfNulls(size)
    }
  }
}
