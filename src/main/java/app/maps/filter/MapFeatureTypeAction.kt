package app.maps.filter

import com.mireno.data.legacy.models.maps.MapFeature

/**
 * The map filter selector's pick, handed back to the map as KEY_MAP_FEATURE_TYPE: the toolbar turns
 * to the chip of that kind of feature, as a tap on the chip would. A kind with no chip changes nothing.
 */
data class MapFeatureTypeAction(val featureType: MapFeature.Type) : MapToolbarIntent() {

    /** The toolbar's chip of [featureType], or null. */
    val filter: MapToolbarFilter?
        get() = when (featureType) {
            MapFeature.Type.DESK -> DateMode.STANDARD_DESKS
            MapFeature.Type.ROOM -> DateMode.STANDARD_ROOMS
            MapFeature.Type.VISITOR_AREA -> DateMode.STANDARD_VISITORS
            MapFeature.Type.DELIVERY_AREA -> DateMode.STANDARD_DELIVERIES
            MapFeature.Type.EMERGENCY_EXIT -> DateMode.STANDARD_EMERGENCY_EXITS
            MapFeature.Type.FIRST_AID_KIT -> DateMode.STANDARD_FIRST_AID_KITS
            MapFeature.Type.AED -> DateMode.STANDARD_AEDS
            MapFeature.Type.FIRE_EXTINGUISHER -> DateMode.STANDARD_FIRE_EXTINGUISHERS
            MapFeature.Type.KITCHEN -> DateMode.STANDARD_KITCHENS
            MapFeature.Type.CAFE -> DateMode.STANDARD_CAFES
            MapFeature.Type.RESTROOM -> DateMode.STANDARD_RESTROOMS
            MapFeature.Type.MOTHERS_ROOM -> DateMode.STANDARD_MOTHERS_ROOMS
            MapFeature.Type.BREAK_ROOM -> DateMode.STANDARD_BREAK_ROOMS
            MapFeature.Type.PRINTER -> DateMode.STANDARD_PRINTERS
            MapFeature.Type.ELEVATOR -> DateMode.STANDARD_ELEVATORS
            MapFeature.Type.STAIRS -> DateMode.STANDARD_STAIRS
            MapFeature.Type.ACCESSIBLE -> DateMode.STANDARD_ACCESSIBLE
            else -> null
        }?.let { MapToolbarFilter(it, null) }
}
