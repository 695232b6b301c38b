package app.visitor.filter2

/**
 * Base of the intents sent to the view model of this screen. The view model applies each one
 * with [reduce]; an intent that changes no filter keeps the state.
 */
abstract class VisitorFilterEvent {
    /** The state after this intent, from the current [state]. */
    open fun reduce(state: VisitorFilterState): VisitorFilterState = state

    /** The filter screen was closed; the chosen filters stay. */
    object Cleared : VisitorFilterEvent()
}
