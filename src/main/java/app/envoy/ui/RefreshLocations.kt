package app.envoy.ui

/**
 * Reloads the office locations.
 */
object RefreshLocations : DeepLinkIntent()
