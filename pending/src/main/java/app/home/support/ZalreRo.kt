package app.home.support

import android.os.Parcel
import android.os.Parcelable
import app.card.ScreenRoute

data class ZalreRo(val dataItem: ScreenRoute) : Destination() {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ZalreRo> = ParcelableCreator(0)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(dataItem, flags)
  }
}
