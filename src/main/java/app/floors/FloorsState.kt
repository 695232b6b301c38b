/*
 * Parcelable snapshot of the floors screen: its phase, an optional error and the floor list.
 */
package app.floors

import android.os.Parcelable
import app.card.StateError
import com.mireno.data.legacy.models.Floor
import kotlinx.parcelize.Parcelize

@Parcelize
data class FloorsState(
    val type: FloorsType,
    val error: StateError?,
    val floors: List<Floor>
) : Parcelable
