package app.envoy.ui

import androidx.fragment.app.FragmentActivity

/**
 * Starts the update flow from [activity].
 */
data class ShowReviewPrompt(val activity: FragmentActivity) : DeepLinkIntent()
