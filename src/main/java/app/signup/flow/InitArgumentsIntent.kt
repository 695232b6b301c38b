package app.signup.flow

/**
 * Intent to initialize arguments
 */
data class InitArgumentsIntent(
    val emailAddress: String
) : AddUserAdapter()
