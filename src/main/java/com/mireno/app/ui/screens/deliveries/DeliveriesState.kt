package com.mireno.app.ui.screens.deliveries

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.DeliveryItem
import kotlinx.parcelize.Parcelize

/**
 * State of the deliveries activity: the delivery selected in the pager (drives the edit, resend,
 * delete and pickup menu items), the delivery just modified, and whether the filter item shows.
 */
@Parcelize
data class DeliveriesState(
    val type: Type = Type.BASE,
    val deliveryItem: DeliveryItem? = null,
    val deliveryId: String? = null,
    val shouldShowFilter: Boolean = true,
    val error: StateError? = null,
) : Parcelable {
    enum class Type {
        BASE,
        DELIVERY_MODIFIED,
        MENU_UPDATED,
        FILTER_SELECTED,
        ERROR,
    }
}
