package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.AvailableRoomsAdapter
import app.graphql.selections.AvailableRoomsQuerySelections
import app.schema.Query

/**
 * Rooms near the given beacons, optionally limited to one location.
 */
data class AvailableRoomsQuery(val nearbyBeacons: List<BeaconInput>, val location: T5.y3_2<String?>) : D.a0 {
    override fun b(): String =
        "query AvailableRooms(\$nearbyBeacons: [BeaconInput!]!, \$location: ID) { availableRooms(nearbyBeacons: \$nearbyBeacons, location: \$location) { __typename ...RoomFragment } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }"

    override fun name(): String = "AvailableRooms"

    override fun id(): String = "955b3e47b2b85bd92cf7d59ac154e2a28f6f520e462b7ab8836cfee65c8237dd"

    override fun a(): D.S_2 = D.c_2.c(AvailableRoomsAdapter, false)

    override fun d(
        writer: H.e_2,
        customScalarAdapters: D.A_2
    ) {
        // nearbyBeacons is required, so it is written even when the list is empty.
        writer.y("nearbyBeacons")
        D.c_2.a(D.c_2.c(CompositeAdapter.beaconInputAdapter, false)).e(
            writer,
            customScalarAdapters,
            nearbyBeacons
        )
        // The optional location is only sent when present
        if (location is D.X_2<*>) {
            writer.y("location")
            // The wrapped value is String?, matching the nullable \$location: ID declaration.
            D.c_2.d(D.c_2.i).d(
                writer,
                customScalarAdapters,
                location
            )
        }
    }

    override fun c(): D.r_2 = D.r_2(
        "data",
        Query.type,
        null,
        emptyList(),
        emptyList(),
        AvailableRoomsQuerySelections.root
    )
}
