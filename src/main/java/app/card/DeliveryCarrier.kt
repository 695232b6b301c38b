/*
 * Parcels a carrier id and name as two strings, read back in the same order by ModelCreator kind
 * 0, which rejects null for either.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCarrier(val id: String, val name: String) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(id)
      writeString(name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeliveryCarrier> = ModelCreator(0)
  }
}
