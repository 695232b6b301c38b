/*
 * Wraps one ScreenRoute as a Destination that writes it with writeParcelable and reads it back
 * through CREATOR, where !! throws if the parcel held null.
 */
package app.home.support

import android.os.Parcel
import android.os.Parcelable
import app.card.ScreenRoute
import app.card.createParcel

data class ZalreRo(val dataItem: ScreenRoute) : Destination() {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ZalreRo> = createParcel { parcel ->
      ZalreRo(parcel.readParcelable<ScreenRoute>(ZalreRo::class.java.classLoader)!!)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(dataItem, flags)
  }
}
