package policies

/**
 * Base of the intents the privacy policy dialog sends to its view model
 * (PrivacyPolicyViewModel.dispatchAction).
 */
abstract class PrivacyPolicyIntent
