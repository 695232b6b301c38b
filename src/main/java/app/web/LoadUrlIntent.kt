/*
 * Intent requesting a URL load, along with the isCheckIn flag.
 */
package app.web

data class LoadUrlIntent(val url: String, val isCheckIn : Boolean) : WebIntent()
