package app.envoy.ui

/**
 * The result code of the update flow: -1 started, 0 cancelled, 1 failed.
 */
data class UpdateInstallResult(val resultCode: Int) : DeepLinkIntent()
