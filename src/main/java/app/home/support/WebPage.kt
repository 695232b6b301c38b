package app.home.support

import kotlinx.parcelize.Parcelize

/** Open [url] in the app's web screen. */
@Parcelize
data class WebPage(val url: String) : Destination()
