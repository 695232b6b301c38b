/*
 * A Parcelable list row that wraps one DeliveryItem together with how its received time is
 * displayed.
 */
package deliveries

import android.os.Parcelable
import com.mireno.app.ui.models.DeliveryItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Delivery(val delivery: DeliveryItem, val timeFormat: TimeFormat, override val type: ItemViewType = ItemViewType.DELIVERY): ListItem(), Parcelable
