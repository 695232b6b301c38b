/*
 * Parcelable snapshot of the action menu, holding its form kind, delivery areas and destination.
 */
package app.actionmenu

import android.os.Parcelable
import app.home.support.Destination
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionMenuState(
    val type: FormKind,
    val deliveryAreaList: List<Parcelable>,
    val destination: Destination,
) : Parcelable
