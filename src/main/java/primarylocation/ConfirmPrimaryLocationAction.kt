package primarylocation

/** What the confirm-primary-location screen asks its view model to do. */
abstract class ConfirmPrimaryLocationAction

/** The screen opened without a saved state: load the location offered as the primary one. */
object InitialLocationIntent : ConfirmPrimaryLocationAction()
