package app.explore

/**
 * Base of the events the home explore component sends to its view model
 * (ExploreComponentViewModel.handleEvent / onIntent).
 */
abstract class ExploreEvent {

    /** Reload the delivery and visitor counts. */
    object Refresh : ExploreEvent()
}

/** The deliveries tile was tapped: the mailroom opens with the office's delivery areas. */
object DeliveriesTileTapped : ExploreEvent()

/** The visitors tile was tapped: today's visitor list opens. */
object VisitorsTileTapped : ExploreEvent()

/** The rooms tile was tapped: room booking opens. */
object RoomsTileTapped : ExploreEvent()

/** The emergency tile was tapped: the emergency notification form opens. */
object EmergencyTileTapped : ExploreEvent()

/** The home has opened the destination: the state goes back to BASE. */
object NavigationHandled : ExploreEvent()
