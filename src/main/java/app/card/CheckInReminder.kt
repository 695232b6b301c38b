/*
 * Card model for a check-in prompt: text and button resource ids, two visibility flags and an
 * optional check-in time. The secondary constructor fills in the fixed strings and shows both
 * buttons, so callers supply only the date.
 */
package app.card

import com.mireno.app.R
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CheckInReminder(
    override val primaryText: Int,
    override val positiveButtonText: Int,
    override val negativeButtonText: Int,
    override val showPositiveButton: Boolean,
    override val showNegativeButton: Boolean,
    val checkInTime: Date?
) : CardModel(), Parcelable
{
    constructor(date: Date?) : this(
        primaryText = R.string.check_in_date_text,
        positiveButtonText = R.string.check_in_now,
        negativeButtonText = R.string.maybe_later,
        showPositiveButton = true,
        showNegativeButton = true,
        checkInTime = date
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(primaryText)
        parcel.writeInt(positiveButtonText)
        parcel.writeInt(negativeButtonText)
        // Booleans go out as the ints 1 or 0, and the reader must decode them at this same
        // position.
        parcel.writeInt(if (showPositiveButton) 1 else 0)
        parcel.writeInt(if (showNegativeButton) 1 else 0)
        // A null time is written as a null serializable, so the Date comes back nullable.
        parcel.writeSerializable(checkInTime)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInReminder> =
            ModelCreator(16)
    }
}
