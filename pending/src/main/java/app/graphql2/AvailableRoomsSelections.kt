package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.RoomFieldSelections
import app.schema.BuiltinTypes
import app.schema.Room2
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.Argument
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

object AvailableRoomsSelections {
    val roomFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val roomFragmentEntries = 
            InlineFragment("Room", singletonList2("Room"), emptyList(), RoomFieldSelections.roomFields) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),  roomFragmentEntries)
    }

    /**
     * availableRooms(location: $location, nearbyBeacons: $nearbyBeacons) returns a list. Every
     * element carries __typename, and only elements of type Room get
     * RoomFieldSelections.roomFields.
     */
    val availableRoomsSelections = 
        singletonList2(RootField("availableRooms", Room2.type.toFieldType().toListType(), null, emptyList(), listOf(
            Argument("location", ArgumentVariable("location")),
            Argument("nearbyBeacons", ArgumentVariable("nearbyBeacons"))), roomFragmentSelections))
}
