package passes

/**
 * Base of the intents the pass view sends to its view model (PassViewViewModel.dispatchAction).
 */
abstract class PassViewIntent
