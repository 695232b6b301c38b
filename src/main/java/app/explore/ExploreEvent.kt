package app.explore

/**
 * Base of the events the home explore component sends to its view model
 * (ExploreComponentViewModel.handleEvent / onIntent).
 */
abstract class ExploreEvent {

    /** Reload the delivery and visitor counts. */
    object Refresh : ExploreEvent()
}
