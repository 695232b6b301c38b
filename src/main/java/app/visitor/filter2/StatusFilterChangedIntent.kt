/*
 * A status filter change that reduce applies by replacing statusFilter and setting the type to
 * STATUS_FILTER_CHANGED.
 */
package app.visitor.filter2

import app.shared.VisitorsFilterButton

data class StatusFilterChangedIntent(
    val filter: StatusFilter,
    val buttonText: String?,
    val buttonIndex: VisitorsFilterButton,
    val previousState: Boolean,
) : VisitorFilterEvent() {
    /**
     * Button text, index and previousState are carried on the event but left out of the new state.
     */
    override fun reduce(state: VisitorFilterState): VisitorFilterState =
        state.copy(type = RoomKind.STATUS_FILTER_CHANGED, statusFilter = filter)
}
