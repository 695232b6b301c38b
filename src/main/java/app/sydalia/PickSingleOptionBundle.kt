/*
 * Bundles a single-choice picker's title, options and callbacks into a parcel, with each field
 * written in a fixed order that the creator reads back in that same order. The nullable default
 * position is a presence flag followed by the value, the option list is a count followed by each
 * char sequence, and the three listeners go in as serialized objects.
 */
package app.sydalia

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.attendance.week.ParcelCreator
import java.io.Serializable

data class PickSingleOptionBundle(
    val title: String,
    val defaultOptionPosition: Int?,
    val optionList: ArrayList<CharSequence>,
    val selectListener: (String) -> Unit,
    val showListener: () -> Unit,
    val dismissListener: () -> Unit,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        when (val defaultOption = defaultOptionPosition) {
            // A 0 flag means no default; position 2 is written as 1, then 2.
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(defaultOption)
            }
        }
        out.writeInt(optionList.size)
        optionList.forEach { TextUtils.writeToParcel(it, out, flags) }
        // Each listener must be Serializable, or the cast throws once the earlier fields are
        // already written.
        out.writeSerializable(selectListener as Serializable)
        out.writeSerializable(showListener as Serializable)
        out.writeSerializable(dismissListener as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator {
            PickSingleOptionBundle(
                title = it.readString()!!,
                defaultOptionPosition = when (it.readInt()) {
                    0 -> null
                    else -> it.readInt()
                },
                optionList = ArrayList<CharSequence>().apply {
                    val size = it.readInt()
                    for (i in 0 until size) {
                        add(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(it))
                    }
                },
                selectListener = it.readSerializable() as (String) -> Unit,
                showListener = it.readSerializable() as () -> Unit,
                dismissListener = it.readSerializable() as () -> Unit
            )
        }
    }
}
