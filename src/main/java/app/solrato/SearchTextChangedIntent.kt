/*
 * Intent carrying the latest search field text.
 */
package app.solrato

data class SearchTextChangedIntent(val text: String) : CoworkerIntent()
