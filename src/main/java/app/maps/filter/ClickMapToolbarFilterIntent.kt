/*
 * Toolbar intent that carries the filter the user clicked.
 */
package app.maps.filter

public data class ClickMapToolbarFilterIntent(val mapToolbarFilter: MapToolbarFilter) : MapToolbarIntent()
