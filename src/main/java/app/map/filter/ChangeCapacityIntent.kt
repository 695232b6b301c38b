/*
 * Intent carrying a replacement capacity list for the map filter.
 */
package app.map.filter

data class ChangeCapacityIntent(val capacityList: List<Any>): MapFilterIntent()
