package app.privacypolicy

import policies.PrivacyPolicyIntent

/** What the privacy-policy screen's user did: accepted the policy, or tapped its link. */
sealed class PrivacyPolicyEvent : PrivacyPolicyIntent() {
    /** The accept button: the policy is accepted for the signed-in user. */
    object Accept : PrivacyPolicyEvent()

    /** The privacy-policy link in the message: the policy page opens. */
    object Default : PrivacyPolicyEvent()
}
