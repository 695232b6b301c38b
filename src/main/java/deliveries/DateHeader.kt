/*
 * A Parcelable list row that holds a date heading's string resource, optionally shown uppercased.
 */
package deliveries

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateHeader (
    @StringRes val titleResId: Int,
    val capitalize: Boolean,
    override val type: ItemViewType = ItemViewType.DATE_HEADER
) : ListItem(), Parcelable
