/*
 * Declares the selection for availableRooms(location: $location, nearbyBeacons: $nearbyBeacons), a
 * list of Room objects whose items return __typename and, through a Room fragment,
 * RoomFieldSelections.roomFields.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.RoomFieldSelections
import app.schema.BuiltinTypes
import app.schema.Room2
import app.typeutil.toListType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object AvailableRoomsSelections {
    val roomFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        // Casting to CompiledSelection lets listOf below hold this fragment and the __typename
        // field under one element type.
        val roomFragmentEntries = 
            CompiledFragment.Builder("Room", singletonList2("Room")).selections(RoomFieldSelections.roomFields).build() as CompiledSelection

        listOf(
            CompiledField.Builder("__typename", stringType).build(),  roomFragmentEntries)
    }

    /**
     * Both argument names equal their variable names, so the variables map uses location and
     * nearbyBeacons as keys.
     */
    val availableRoomsSelections = 
        singletonList2(CompiledField.Builder("availableRooms", Room2.type.toFieldType().toListType()).arguments(listOf(
            CompiledArgument.Builder("location", CompiledVariable("location")).build(),
            CompiledArgument.Builder("nearbyBeacons", CompiledVariable("nearbyBeacons")).build())).selections(roomFragmentSelections).build())
}
