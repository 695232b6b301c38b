package app.envoy.ui

/**
 * A bottom navigation tab was selected; [tabId] is the menu item id.
 */
data class BottomTabSelected(val tabId: Int) : DeepLinkIntent()
