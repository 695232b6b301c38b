/*
 * Converts toolbar filters into MapFilterItems that carry a selection flag and a shared count, and
 * collects a map's filter values into a list in the map's iteration order.
 */
package app.core4

import app.maps.filter.DateMode
import app.maps.filter.MapFilterItem
import app.maps.filter.MapToolbarFilter

internal fun List<MapToolbarFilter>.toFilteredItems(
    count: Int,
    mapFilterSelectedMap: Map<String, Any>,
): ArrayList<MapFilterItem> {
    val items = ArrayList<MapFilterItem>(size)

    for (f in this) {
        val isSelected = mapFilterSelectedMap.containsKey(f.id)

        val selected = when {
            isSelected -> true
            // A capacity filter counts as selected when any of the SMALL, MEDIUM or LARGE keys is
            // present; for example, a map holding only MEDIUM selects it.
            f.type == DateMode.FILTER_CAPACITY -> {
                mapFilterSelectedMap.containsKey("SMALL") ||
                        mapFilterSelectedMap.containsKey("MEDIUM") ||
                        mapFilterSelectedMap.containsKey("LARGE")
            }

            else -> false
        }

        items.add(MapFilterItem(f, selected, count))
    }
    return items
}

internal fun Map<*, MapToolbarFilter>.valuesToList(): ArrayList<MapToolbarFilter> {
    val items = ArrayList<MapToolbarFilter>(size)

    val iterator = iterator()

    while (iterator.hasNext()) {
        val next = iterator.next()

        items.add(next.value)
    }

    return items
}
