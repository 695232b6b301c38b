/*
 * Describes an error state to show: optional title, message and icon resource ids, a click action,
 * an error code, a text argument and an error type. equals, hashCode and toString are written by
 * hand over all seven properties. The parcel form encodes each nullable int as a presence flag
 * followed by the value, the action through Java serialization and the type by its enum name;
 * CREATOR reads back in that order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import android.view.View

class StateError @JvmOverloads constructor(
    val titleResId: Int? = null,
    val messageResId: Int? = null,
    val iconResId: Int? = null,
    val action: ((View) -> Unit)? = null,
    val errorCode: Int? = null,
    val argument: String? = null,
    val errorType: ErrorType = ErrorType.OTHER
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Compares every property, including action through the function object's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateError) return false

        if (titleResId != other.titleResId) return false
        if (messageResId != other.messageResId) return false
        if (iconResId != other.iconResId) return false
        if (action != other.action) return false
        if (errorCode != other.errorCode) return false
        if (argument != other.argument) return false
        if (errorType != other.errorType) return false

        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31, each null contributing 0, matching the
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = titleResId?.hashCode() ?: 0
        result = 31 * result + (messageResId?.hashCode() ?: 0)
        result = 31 * result + (iconResId?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (argument?.hashCode() ?: 0)
        result = 31 * result + errorType.hashCode()
        return result
    }

    override fun toString(): String {
        return "StateError(" +
            "titleResId=$titleResId, " +
            "messageResId=$messageResId, " +
            "iconResId=$iconResId, " +
            "action=$action, " +
            "errorCode=$errorCode, " +
            "argument=$argument, " +
            "errorType=$errorType)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are written as a 0 flag when null, else as a 1 flag followed by the value.
        if (titleResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(titleResId)
        }
        if (messageResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(messageResId)
        }
        if (iconResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconResId)
        }
        // The action is written through Java serialization; a null action is written as null.
        out.writeSerializable(action as Serializable?)
        if (errorCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(errorCode)
        }
        out.writeString(argument)
        // The type travels as its constant name, so CREATOR's valueOf throws on a name the enum
        // does not declare.
        out.writeString(errorType.name)
    }

    companion object {
        /**
         * Reads follow the write order: the three resource ids, action, error code, argument, then
         * type name.
         */
        @JvmField
        val CREATOR = createParcel { parcel ->
            StateError(
                titleResId = parcel.readOrNullIfUnwritten { parcel.readInt() },
                messageResId = parcel.readOrNullIfUnwritten { parcel.readInt() },
                iconResId = parcel.readOrNullIfUnwritten { parcel.readInt() },
                action = parcel.readSerializable() as ((View) -> Unit)?,
                errorCode = parcel.readOrNullIfUnwritten { parcel.readInt() },
                argument = parcel.readStringOrNull(),
                errorType = ErrorType.valueOf(parcel.readStringOrNull()!!)
            )
        }
    }
}
