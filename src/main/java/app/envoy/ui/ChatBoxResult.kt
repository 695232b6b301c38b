package app.envoy.ui

/** The shell's chat box was closed ([isDismiss]) or answered. */
data class ChatBoxResult(val isDismiss: Boolean) : DeepLinkIntent()
