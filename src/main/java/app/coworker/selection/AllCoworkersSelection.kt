/*
 * Parcels the single all-coworkers selection by writing one int marker, and exposes
 * AllCoworkersSelectionCreator for reading it back.
 */
package app.coworker.selection

import android.os.Parcel

object AllCoworkersSelection : GarraRoBase() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeInt(0x01)
  }

  @JvmField
  val CREATOR = AllCoworkersSelectionCreator
}
