/*
 * Describes a visitor flow and its fields, parceled as three strings, three booleans stored as
 * ints, then a field count followed by each VisitorField's own data with no per-item header, which
 * ModelCreator kind 6 reads back in that order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class Flow(
  val id: String?,
  val name: String,
  val localizedName: String?,
  val enabled: Boolean,
  val showAdditionalGuestsField: Boolean,
  val fieldsEnabled: Boolean,
  val fieldList: List<VisitorField>,
) : Parcelable {
  /**
   * Builds a flow that exists only on the device: a fixed placeholder id, enabled, no extra guests
   * field, fields off and no fields.
   */
  constructor(name: String): this("local defined flow ID",
    name, null, true, false, false, listOf())

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(id)
      writeString(name)
      writeString(localizedName)
      writeInt(if (enabled) 1 else 0)
      writeInt(if (showAdditionalGuestsField) 1 else 0)
      writeInt(if (fieldsEnabled) 1 else 0)
      writeInt(fieldList.size)
      fieldList.forEach{ it.writeToParcel(dest,flags)}
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Flow> = ModelCreator(6)
  }

}
