/*
 * Parcelable picker screen state. Its type selects how the state is rendered, and every other
 * field defaults to null.
 */
package bririmex

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize
import app.ui.picker.PickerItem

@Parcelize
data class BririMexState(
    val type: PickerMode = PickerMode.BASE,
    val error: StateError? = null,
    val items: List<PickerItem>? = null,
    val selectedId: String? = null,
    val selectedName: String? = null,
) : Parcelable
