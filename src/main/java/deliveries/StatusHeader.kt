/*
 * A Parcelable list row whose heading comes from a string resource and is shown unchanged.
 */
package deliveries

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusHeader(
    @StringRes val resId: Int,
    override val type: ItemViewType = ItemViewType.STATUS_HEADER
) :ListItem(), Parcelable
