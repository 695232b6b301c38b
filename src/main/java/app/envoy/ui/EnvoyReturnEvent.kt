package app.envoy.ui

/**
 * Pops the main screen's back stack.
 */
object EnvoyReturnEvent : DeepLinkIntent()
