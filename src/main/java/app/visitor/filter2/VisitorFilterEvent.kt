package app.visitor.filter2

/**
 * Base of the intents sent to the view model of this screen. The view model applies each one
 * with [reduce]; an intent that changes no filter keeps the state.
 */
abstract class VisitorFilterEvent {
    /** The state after this intent, from the current [state]. */
    open fun reduce(state: VisitorFilterState): VisitorFilterState = state

    /** The filter screen was closed; the chosen filters stay and the list applies them. */
    object Cleared : VisitorFilterEvent() {
        override fun reduce(state: VisitorFilterState): VisitorFilterState = state.copy(type = RoomKind.APPLIED)
    }
}
