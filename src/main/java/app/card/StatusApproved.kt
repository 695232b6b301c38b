package app.card

import android.os.Parcel
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Every default gives the approved look. Only the four resource ids are parceled.
 */
data class StatusApproved(
    @StringRes val chipText: Int = R.string.approval_card_status_approved,
    @ColorRes val chipBackgroundColor: Int = R.color.success_green,
    @StringRes val primaryText: Int = R.string.approval_card_approved_primary,
    @ColorRes val chipTextColor: Int = R.color.white
) : DatedRecord() {

    /**
     * Maps the chip and text resources onto the generic slots of DatedRecord.
     */
    override val rank get() = primaryText
    override val level get() = chipText
    override val weight get() = chipTextColor
    override val priority get() = chipBackgroundColor

    override fun describeContents() = 0

    /**
     * The write order must match the reads in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(chipText)
        out.writeInt(chipBackgroundColor)
        out.writeInt(primaryText)
        out.writeInt(chipTextColor)
    }

    companion object {
        @JvmField
        val CREATOR = createParcel { parcel ->
            StatusApproved(
                chipText = parcel.readInt(),
                chipBackgroundColor = parcel.readInt(),
                primaryText = parcel.readInt(),
                chipTextColor = parcel.readInt()
            )
        }
    }
}
