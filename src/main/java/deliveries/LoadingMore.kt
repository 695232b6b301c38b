package deliveries

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * List item signaling that the layout is loading more items.
 */
@Parcelize
data class LoadingMore(override val type: ItemViewType = ItemViewType.PROGRESS): ListItem(), Parcelable
