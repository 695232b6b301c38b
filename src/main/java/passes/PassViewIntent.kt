package passes

/**
 * Base of the intents the pass view sends to its view model (PassViewViewModel.dispatchAction).
 */
abstract class PassViewIntent

/** Load the properties connected to the current office (the pass view's first step). */
object LoadConnectedPropertiesIntent : PassViewIntent()

/** Generate the badge pass for the first connected property (also the retry after an error). */
object GeneratePassIntent : PassViewIntent()
