package app.graphql

import app.graphql.adapter.AmenitiesAdapter
import app.graphql2.AmenitiesSelections
import app.schema.QueryType

/**
 * locationId is the only input. It is always written and alone defines equality and hash.
 */
class AmenitiesForLocationQuery(val locationId: String) : D.a0<AmenitiesForLocationQueryData> {
    override fun id(): String = "c686799fc023524e87b4d8dc9fb51b3bc4fbef7fc3e4cd6e064a8f150b52001e"

    override fun name(): String = "AmenitiesForLocationQuery"

    /**
     * Each amenity comes back with only id and name, through AmenityFragment.
     */
    override fun b(): String = "query AmenitiesForLocationQuery(\$locationId: ID!) { amenitiesForLocation(locationId: \$locationId) { __typename ...AmenityFragment } }  fragment AmenityFragment on Amenity { id name }"

    override fun a(): D.S_2<AmenitiesForLocationQueryData> = D.c_2.c(AmenitiesAdapter, false)

    // Root "data" field carrying the query's selections
    override fun c(): D.r_2 = D.r_2("data", QueryType.type, null, emptyList(), emptyList(), AmenitiesSelections.root)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("locationId")
        D.c_2.a.b(writer, customScalarAdapters, locationId)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is AmenitiesForLocationQuery) return false

        if(locationId != other.locationId) return false

        return true
    }

    override fun hashCode(): Int = locationId.hashCode()

    override fun toString(): String = StringBuilder().append("AmenitiesForLocationQuery(")

    .append("locationId=").append(locationId)

    .append(")").toString()
}
