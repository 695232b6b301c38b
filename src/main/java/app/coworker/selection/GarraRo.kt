package app.coworker.selection

import android.os.Parcel

/**
 * Selects the coworkers of a single group, parcelled by its group name.
 */
data class GarraRo(
  val groupName: String
) : GarraRoBase() {

  /**
   * No special objects in the parcel, so the content flags are always 0.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    // Only the group name is written, so reading it back takes exactly one string.
    out.writeString(groupName)
  }

  companion object {
    @JvmField
    val CREATOR = GarraRoCreator
  }
}
