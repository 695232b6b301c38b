package app.envoy.ui

/**
 * Registers or removes the office geofences and the sign-in service.
 */
object GeofenceSetup : DeepLinkIntent()
