/*
 * Holds a card's two text resource ids and an optional scheduling-limit length string.
 * writeToParcel writes them in that order, and reading goes through a ModelCreator given 28.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes

data class SchedulingLimit(
    @StringRes
    override val primaryText: Int,
    @StringRes
    override val secondaryText: Int,
    val schedulingLimitLength: String?
) : CardModel() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(primaryText)
        dest.writeInt(secondaryText)
        // writeString accepts null, so an absent length is parcelled as-is without a separate
        // flag.
        dest.writeString(schedulingLimitLength)
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulingLimit> = ModelCreator(28)
    }

}
