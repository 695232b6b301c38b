package app.envoy.ui

/**
 * Resumes an update that was started earlier (for example after the app returned to the foreground).
 */
object ResumeUpdateCheck : DeepLinkIntent()
