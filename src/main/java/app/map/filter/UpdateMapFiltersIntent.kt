/*
 * Intent carrying a replacement list of map filters with untyped elements.
 */
package app.map.filter

data class UpdateMapFiltersIntent(val mapFilterList: List<Any>): MapFilterIntent()
