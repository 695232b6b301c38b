/*
 * Parcels a required title and an optional description as two strings, read back in that order by
 * ModelCreator kind 2.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

class TitledItem(val title: String, val description: String?) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(title)
      writeString(description)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TitledItem> = ModelCreator(2)
  }
}
