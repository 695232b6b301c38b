/*
 * Holds the immutable state that the visitor area sheet shows, and is Parcelable so it can be
 * saved and restored.
 */
package app.maps.visitorsheet

import android.os.Parcelable
import app.card.StateError
import app.autosignin.adapter.ListItem
import com.mireno.data.legacy.models.VisitorArea
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class VisitorAreaSheetState(
    val type: VisitorKind,
    val error: StateError?,
    val floorName: String,
    val visitorArea: VisitorArea?,
    val visitorList: @RawValue List<ListItem>
) : Parcelable
