package app.envoy.ui

/**
 * The main screen is being destroyed; sent before the activity goes away.
 */
object DestroyIntent : DeepLinkIntent()
