package app.envoy.ui

/**
 * What the main screen is asked to do with a deep link; its view model handles each kind.
 */
sealed class DeepLinkIntent
