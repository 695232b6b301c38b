/*
 * Intent that carries new search text for the view model.
 */
package app.mapsearch

data class SearchTextChangedIntent(val text: String) : MapSearchIntent()
