/*
 * A parcelable filter screen state holding the kind of the last change and the host and status
 * filters, empty by default.
 */
package app.visitor.filter2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitorFilterState(
    val type: RoomKind,
    val hostFilter: HostFilter?,
    val isHostFilterEditable: Boolean?,
    val statusFilter: StatusFilter?,
) : Parcelable {

    constructor() : this(RoomKind.BASE, null, null, null)
}
