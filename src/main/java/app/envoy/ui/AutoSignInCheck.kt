package app.envoy.ui

/**
 * Resumes the update check and starts the passport for guests when it is enabled.
 */
object AutoSignInCheck : DeepLinkIntent()
