package deliveries

import android.os.Parcelable

/**
 * A row of the deliveries list; [type] picks its layout and view holder.
 */
abstract class ListItem : Parcelable {
    abstract val type: ItemViewType
}
