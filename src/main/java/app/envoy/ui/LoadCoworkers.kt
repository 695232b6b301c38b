package app.envoy.ui

/**
 * Refreshes the coworker directory cache; [forceRefresh] skips the cached copy.
 */
data class LoadCoworkers(val forceRefresh: Boolean) : DeepLinkIntent()
