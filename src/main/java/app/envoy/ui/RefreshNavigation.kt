package app.envoy.ui

/**
 * Rebuilds the bottom navigation.
 */
object RefreshNavigation : DeepLinkIntent()
