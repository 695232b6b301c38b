package signupflow

/**
 * Base of the intents the sign-up screen sends to its view model (SignUpViewModel.dispatch).
 */
abstract class SignUpIntent
