package app.envoy.ui

/**
 * The action of the "update downloaded" snackbar: installs the downloaded update (the app
 * restarts) and leaves the shell's one-off state.
 */
object IdleState : DeepLinkIntent()
