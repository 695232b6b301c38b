package app.user.model

/**
 * Where the signed-in user stands with the privacy policy (the Me query's privacyPolicyAcceptance);
 * the app asks for acceptance while it is not [accepted], for a first acceptance ([not_accepted]) or for a changed
 * policy ([expired]). UNKNOWN__ stands for any other value.
 */
enum class PrivacyPolicyStatus {
    accepted,
    not_accepted,
    expired,
    UNKNOWN__
}
