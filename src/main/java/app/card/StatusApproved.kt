/*
 * Defines the approved-status chip: chip text, chip background color, primary text and chip text
 * color resources, each with an approved default, parcelled as four ints in constructor order.
 */
package app.card

import android.os.Parcel
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Every resource id has a default, so StatusApproved() gives the standard approved look.
 */
data class StatusApproved(
    @StringRes override val chipText: Int = R.string.approval_card_status_approved,
    @ColorRes override val chipBackgroundColor: Int = R.color.success_green,
    @StringRes override val primaryText: Int = R.string.approval_card_approved_primary,
    @ColorRes override val chipTextColor: Int = R.color.white
) : ChipCardBase() {

    override fun describeContents() = 0

    /**
     * CREATOR reads the four ints back in this same order.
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
