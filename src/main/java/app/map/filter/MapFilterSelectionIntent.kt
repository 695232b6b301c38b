/*
 * Intent carrying one toolbar filter chosen on the map.
 */
package app.map.filter

import app.maps.filter.MapToolbarFilter

data class MapFilterSelectionIntent(val mapFilter: MapToolbarFilter) : MapFilterIntent()
