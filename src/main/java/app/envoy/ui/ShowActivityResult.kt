package app.envoy.ui

import androidx.fragment.app.FragmentActivity

/**
 * The main screen was shown; [isNewLaunch] counts this launch towards the review prompt.
 */
data class ShowActivityResult(val activity: FragmentActivity, val isNewLaunch: Boolean) : DeepLinkIntent()
