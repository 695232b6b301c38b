package app.envoy.ui

/**
 * Checks whether the profile notice badge is shown (a required photo or home location is missing).
 */
object ProfileNoticeCheck : DeepLinkIntent()
