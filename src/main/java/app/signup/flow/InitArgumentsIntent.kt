package app.signup.flow

import signupflow.SignUpIntent

/**
 * Intent to initialize arguments
 */
data class InitArgumentsIntent(
    val emailAddress: String
) : SignUpIntent()
