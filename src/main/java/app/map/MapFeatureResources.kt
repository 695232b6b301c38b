/*
 * Maps each map feature type to an icon drawable, a label string and a color resource, both as
 * extension functions on MapFeature.Type and as the same lookups on an object. The three when
 * tables are separate, so a type added to one must also be added to the other two, or the missing
 * lookup throws at runtime.
 */
package app.map

import com.mireno.app.R
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mireno.data.legacy.models.maps.MapFeature

/**
 * A type with no branch reaches error() and throws IllegalStateException naming it, with no
 * default icon to fall back on.
 */
@DrawableRes
fun MapFeature.Type.getFeatureIcon(): Int = when (this) {
    MapFeature.Type.ACCESSIBLE -> R.drawable.map_feature_accessible
    MapFeature.Type.AED -> R.drawable.map_feature_aed
    MapFeature.Type.BREAK_ROOM -> R.drawable.map_feature_break_room
    MapFeature.Type.CAFE -> R.drawable.map_feature_cafe
    MapFeature.Type.CUSTOM -> R.drawable.map_feature_custom
    MapFeature.Type.DELIVERY_AREA -> R.drawable.map_feature_delivery_area
    MapFeature.Type.DESK -> R.drawable.map_feature_desk
    MapFeature.Type.ELEVATOR -> R.drawable.map_feature_elevator
    MapFeature.Type.EMERGENCY_EXIT -> R.drawable.map_feature_emergency_exit
    MapFeature.Type.FIRE_EXTINGUISHER -> R.drawable.map_feature_fire_extinguisher
    MapFeature.Type.FIRST_AID_KIT -> R.drawable.map_feature_first_aid_kit
    MapFeature.Type.KITCHEN -> R.drawable.map_feature_kitchen
    MapFeature.Type.MOTHERS_ROOM -> R.drawable.map_feature_mothers_room
    MapFeature.Type.PRINTER -> R.drawable.map_feature_printer
    MapFeature.Type.RESTROOM -> R.drawable.map_feature_restroom
    MapFeature.Type.ROOM -> R.drawable.map_feature_room
    MapFeature.Type.STAIRS -> R.drawable.map_feature_stairs
    MapFeature.Type.VISITOR_AREA -> R.drawable.map_feature_visitor_area
    else -> error("Map feature type $this is not supported.")
}

/**
 * This covers the same eighteen types as the icon table, each mapped to a label string, and any
 * type not listed throws the same way.
 */
@StringRes
fun MapFeature.Type.getFeatureLabel(): Int = when (this) {
    MapFeature.Type.ACCESSIBLE -> R.string.feature_accessible
    MapFeature.Type.AED -> R.string.feature_aed
    MapFeature.Type.BREAK_ROOM -> R.string.feature_break_room
    MapFeature.Type.CAFE -> R.string.feature_cafe
    MapFeature.Type.CUSTOM -> R.string.feature_custom
    MapFeature.Type.DELIVERY_AREA -> R.string.feature_delivery_area
    MapFeature.Type.DESK -> R.string.feature_desk
    MapFeature.Type.ELEVATOR -> R.string.feature_elevator
    MapFeature.Type.EMERGENCY_EXIT -> R.string.feature_emergency_exit
    MapFeature.Type.FIRE_EXTINGUISHER -> R.string.feature_fire_extinguisher
    MapFeature.Type.FIRST_AID_KIT -> R.string.feature_first_aid_kit
    MapFeature.Type.KITCHEN -> R.string.feature_kitchen
    MapFeature.Type.MOTHERS_ROOM -> R.string.feature_mothers_room
    MapFeature.Type.PRINTER -> R.string.feature_printer
    MapFeature.Type.RESTROOM -> R.string.feature_restroom
    MapFeature.Type.ROOM -> R.string.feature_room
    MapFeature.Type.STAIRS -> R.string.feature_stairs
    MapFeature.Type.VISITOR_AREA -> R.string.feature_visitor_area
    else -> error("Map feature type $this is not supported.")
}

/**
 * The eighteen types fall into four color groups, each type in exactly one group, and any type not
 * listed throws.
 */
@ColorRes
fun MapFeature.Type.getFeatureColor(): Int = when (this) {
    // AED, emergency exit, fire extinguisher and first-aid kit share gold_50.
    MapFeature.Type.AED, MapFeature.Type.EMERGENCY_EXIT,
    MapFeature.Type.FIRE_EXTINGUISHER,
    MapFeature.Type.FIRST_AID_KIT -> R.color.gold_50

    // CUSTOM shares aqua_70 with the break room, cafe and other types listed here.
    MapFeature.Type.BREAK_ROOM, MapFeature.Type.CAFE,
    MapFeature.Type.DELIVERY_AREA, MapFeature.Type.KITCHEN,
    MapFeature.Type.MOTHERS_ROOM,
    MapFeature.Type.PRINTER, MapFeature.Type.VISITOR_AREA,
    MapFeature.Type.CUSTOM -> R.color.aqua_70
    MapFeature.Type.ACCESSIBLE, MapFeature.Type.ELEVATOR, MapFeature.Type.RESTROOM, MapFeature.Type.STAIRS -> R.color.gray_90

    // Rooms and desks are the only types on gray_70.
    MapFeature.Type.ROOM, MapFeature.Type.DESK -> R.color.gray_70

    else -> error("Map feature type $this is not supported.")
}

/** The same lookups, for callers that name them as MapFeatureResources.getFeatureIcon(type) and so on. */
object MapFeatureResources {
    /**
     * Each member only forwards to its extension, so both forms return the same resource and throw
     * for the same types.
     */
    @DrawableRes
    fun getFeatureIcon(type: MapFeature.Type): Int = type.getFeatureIcon()

    @StringRes
    fun getFeatureLabel(type: MapFeature.Type): Int = type.getFeatureLabel()

    @ColorRes
    fun getFeatureColor(type: MapFeature.Type): Int = type.getFeatureColor()
}
