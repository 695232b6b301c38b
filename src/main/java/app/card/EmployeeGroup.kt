/*
 * Holds an employee group built from an EmployeeGroupFragment or restored from a Parcel by
 * ModelCreator kind 4, which reads id, name, type name and member count in the order writeToParcel
 * writes them.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.graphql.fragment.EmployeeGroupFragment
import kotlin.NoWhenBranchMatchedException

data class EmployeeGroup(
  val id: String,
  val name: String,
  val type: AnnouncementLocationWarnings,
  val memberCount: Int
) : Parcelable {
  constructor(d: EmployeeGroupFragment) : this(
    d.id,
    d.name,
    when (d.type.ordinal) {
      // The mapping goes by the fragment type's ordinal, so reordering that enum changes the
      // result; ordinals 0 and 4 both give CUSTOM_GROUP, and any other ordinal throws
      // NoWhenBranchMatchedException.
      0 -> AnnouncementLocationWarnings.CUSTOM_GROUP
      1 -> AnnouncementLocationWarnings.DEPARTMENT
      2 -> AnnouncementLocationWarnings.DIVISION
      3 -> AnnouncementLocationWarnings.ORGANIZATION
      4 -> AnnouncementLocationWarnings.CUSTOM_GROUP
      else -> throw NoWhenBranchMatchedException()
    },
    d.memberCount
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(id)
      writeString(name)
      writeString(type.name)
      writeInt(memberCount)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EmployeeGroup> = ModelCreator(4)
  }

}
