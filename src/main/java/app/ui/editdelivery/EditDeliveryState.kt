package app.ui.editdelivery

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.data.legacy.models.DeliveryArea
import kotlinx.parcelize.Parcelize

/**
 * The state of the [EditDeliveryActivity].
 *
 * @property type The type of view state.
 * @property delivery The delivery to edit, or null if the delivery is not yet loaded.
 * @property canSave Whether the delivery can be saved.
 * @property carrierId The ID of the currently selected carrier, or null if no carrier is selected.
 * @property notes The notes for the delivery, or null if there are no notes.
 * @property areaId The ID of the currently selected delivery area, or null if no area is selected.
 * @property deliveryAreas The list of available delivery areas, or null if the list is not yet loaded.
 * @property error The Error that occurred, or null if there is no error.
 */
@Parcelize
data class EditDeliveryState(
    val type: DeliveryLoadState = DeliveryLoadState.BASE,
    val delivery: DeliveryItem? = null,
    val canSave: Boolean = false,
    val carrierId: String? = null,
    val notes: String? = null,
    val areaId: String? = null,
    val deliveryAreas: List<DeliveryArea>? = null,
    val error: StateError? = null,
) : Parcelable
