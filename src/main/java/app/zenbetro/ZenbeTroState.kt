package app.zenbetro

import android.os.Parcelable
import app.card.StateError
import app.ui.picker.PickerItem
import kotlinx.parcelize.Parcelize
import zenbetro.CarrierPickerMode

/** State of the carrier picker: the carriers offered and the one currently selected. */
@Parcelize
data class ZenbeTroState(
    val type: CarrierPickerMode = CarrierPickerMode.BASE,
    val items: List<PickerItem> = emptyList(),
    val selectedId: String? = null,
    val error: StateError? = null,
) : Parcelable
