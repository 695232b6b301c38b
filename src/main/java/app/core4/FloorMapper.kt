package app.core4

import app.graphql.fragment.AreaMapFragment
import app.graphql.fragment.Floor2
import com.mireno.data.legacy.models.Floor

/** Turns the floors of a location's area map into the app's floors. */
object FloorMapper {

    /** The area map's floors in response order, each from its MapFloorFragment. */
    fun toFloors(areaMap: AreaMapFragment): List<Floor> =
        (areaMap.floors as List<*>).map { Floor((it as Floor2).mapFloorFragment) }
}
