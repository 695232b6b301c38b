package app.envoy.ui

/** The in-app update was installed: the shell stops following its progress. */
object UpdateInstalled : DeepLinkIntent()
