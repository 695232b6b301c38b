package app.envoy.ui

/**
 * Asks the in-app update manager to check for an update.
 */
object StartUpdateCheck : DeepLinkIntent()
