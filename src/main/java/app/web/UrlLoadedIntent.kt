/*
 * Intent reporting a URL that WebPageClient saw recorded or finished.
 */
package app.web

data class UrlLoadedIntent(val url: String) : WebIntent()
