package app.envoy.ui

/**
 * Shows the privacy policy when the user has not accepted it.
 */
object PrivacyPolicyCheck : DeepLinkIntent()
