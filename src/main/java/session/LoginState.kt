package session

/**
 * How a user load comes about, as EnvoyAccountManager.refreshToken reads it: a returning session
 * only sets the user again, a new one adds the account ([loginMethod] names how the user signed
 * in); [isExplicit] shows the loading UI, [shouldRefresh] reloads the configs afterwards, with
 * [forceRefresh] bypassing cached answers.
 */
data class LoginState(
    val isReturningSession: Boolean,
    val loginMethod: String?,
    val isExplicit: Boolean,
    val shouldRefresh: Boolean,
    val forceRefresh: Boolean,
)
