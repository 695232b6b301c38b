/*
 * Parcelable picker state holding a PolicyType phase, the chosen capacity flags, an optional
 * single selection and an error; the defaults give an empty BASE state.
 */
package app.oblevik

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObleVikState(
    val type: PolicyType = PolicyType.BASE,
    val activeCapacityList: List<PolicyFlag> = mutableListOf(),
    val selectedCapacity: PolicyFlag? = null,
    val error: StateError? = null,
) : BundleData(), Parcelable
