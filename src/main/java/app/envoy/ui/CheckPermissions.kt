package app.envoy.ui

/**
 * Checks which location, Bluetooth and phone permissions are still missing.
 */
object CheckPermissions : DeepLinkIntent()
