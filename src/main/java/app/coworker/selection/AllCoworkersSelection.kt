package app.coworker.selection

import android.os.Parcel
import app.parcel2.MultiParcelCreator

object AllCoworkersSelection : GarraRoBase() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    // A fixed marker int, since this object has no state of its own to write.
    out.writeInt(0x01)
  }

  @JvmField
  val CREATOR = MultiParcelCreator(9)
}
