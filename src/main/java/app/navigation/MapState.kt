/*
 * Holds the map screen's state as a Parcelable through @Parcelize, so it can be stored in a
 * Bundle. Every field has a default, so MapState() yields the starting state.
 */
package app.navigation

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.screens.maps.MapEntryType
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapState(
    val type: ParcelableEnumKind = ParcelableEnumKind.BASE,
    val mapEntryType: MapEntryType = MapEntryType.DEFAULT,
    val healthCheckUrl: String = "",
    val pendingPresentationOnMapLoad: EntryKind? = EntryKind.ENTRY,
    val error: StateError? = null,
) : Parcelable
