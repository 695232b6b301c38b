/*
 * Email event that carries an organization ID to the view model.
 */
package onboarding.email

data class CreateSSOUrlIntent(
    val organizationId: String
) : EmailEvent()
