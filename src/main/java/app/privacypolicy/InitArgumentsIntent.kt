/*
 * Intent that carries the policy type string from the screen's arguments into the view model.
 */
package app.privacypolicy

import policies.PrivacyPolicyIntent

data class InitArgumentsIntent(val privacyPolicyEnumType: String) : PrivacyPolicyIntent()
