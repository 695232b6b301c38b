/*
 * A host filter change that reduce applies by replacing hostFilter and setting the type to
 * HOST_FILTER_CHANGED.
 */
package app.visitor.filter2

import app.shared.VisitorsFilterButton

data class RecipientFilterChangedIntent(
    val filter: HostFilter,
    val buttonText: String?,
    val buttonIndex: VisitorsFilterButton,
    val previousState: Boolean,
) : VisitorFilterEvent() {
    /**
     * Button text, index and previousState are carried on the event but left out of the new state.
     */
    override fun reduce(state: VisitorFilterState): VisitorFilterState =
        state.copy(type = RoomKind.HOST_FILTER_CHANGED, hostFilter = filter)
}
