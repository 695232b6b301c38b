/*
 * Holds one visitor form field definition with its kind, names, required flags and choice options.
 * It is carried through a Parcel in a fixed field order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.schema.FieldKind

/** Parcelable data class describing a visitor field. */
data class VisitorField(
  val identifier: String?,
  val kind: FieldKind,
  val fieldName: String,
  val localized: String,
  val required: Boolean,
  val allowVisitorRespondents: Boolean,
  val options: ArrayList<String>
) : Parcelable {
  /**
   * A field counts as required only when visitor respondents are not allowed; required true with
   * allowVisitorRespondents true gives false.
   */
  fun isEffectivelyRequired(): Boolean = required && !allowVisitorRespondents

  override fun toString(): String {
    return ("VisitorField(identifier=$identifier, kind=$kind, fieldName=$fieldName," +
        " localized=$localized, required=$required, allowVisitorRespondents=$allowVisitorRespondents, options=$options)")
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(identifier)
    // The kind goes by enum name and is restored with valueOf, so a name not in FieldKind makes
    // reading throw.
    dest.writeString(kind.name)
    dest.writeString(fieldName)
    dest.writeString(localized)
    dest.writeInt(if (required) 1 else 0)
    dest.writeInt(if (allowVisitorRespondents) 1 else 0)
    // options is written last and read back as a new ArrayList.
    dest.writeStringList(options)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<VisitorField> = object : Parcelable.Creator<VisitorField> {
      override fun createFromParcel(parcel: Parcel): VisitorField = VisitorField(
        identifier = parcel.readString(),
        kind = FieldKind.valueOf(parcel.readString()!!),
        fieldName = parcel.readString()!!,
        localized = parcel.readString()!!,
        required = parcel.readInt() != 0,
        allowVisitorRespondents = parcel.readInt() != 0,
        options = parcel.createStringArrayList()!!,
      )

      override fun newArray(size: Int): Array<VisitorField?> = arrayOfNulls(size)
    }
  }
}
