package app.envoy.ui

/**
 * Launches the virtual front desk when the company enables it with auto-launch.
 */
object FeatureCheck : DeepLinkIntent()
