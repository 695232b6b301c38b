package app.onboarding.welcome

/**
 * Represents user intent associated with generating an SSO URL string
 *
 * @property organizationId The identifier of the organization
 */
data class CreateSSOUrlIntent(val organizationId: String) : WelcomeIntent()
