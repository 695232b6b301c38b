/*
 * Describes a GraphQL query that fetches the amenities of one location, given the locationId
 * passed to the constructor. Apollo sends the document() text together with the variables that
 * serializeVariables writes. It then parses the response through the AmenitiesAdapter object
 * adapter, using the selections that rootField attaches. Equality, hashing and toString depend
 * only on locationId, so two instances with the same id behave as the same key.
 */
package app.graphql

import app.graphql.adapter.AmenitiesAdapter
import app.graphql2.AmenitiesSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AmenitiesForLocationQuery(val locationId: String) : Query<Data> {
    override fun id(): String = "c686799fc023524e87b4d8dc9fb51b3bc4fbef7fc3e4cd6e064a8f150b52001e"

    override fun name(): String = "AmenitiesForLocationQuery"

    override fun document(): String = "query AmenitiesForLocationQuery(\$locationId: ID!) { amenitiesForLocation(locationId: \$locationId) { __typename ...AmenityFragment } }  fragment AmenityFragment on Amenity { id name }"

    /**
     * obj(false) wraps AmenitiesAdapter as an unbuffered object adapter that produces Data.
     */
    override fun adapter(): Adapter<Data> = AmenitiesAdapter.obj(false)

    // Root "data" field carrying the query's selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(AmenitiesSelections.amenitiesField).build()

    /**
     * Writes the single locationId variable under the same name the document declares as
     * $locationId. Because that variable is ID!, it has to be written on every request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is AmenitiesForLocationQuery) return false

        if(locationId != other.locationId) return false

        return true
    }

    override fun hashCode(): Int = locationId.hashCode()

    /**
     * For a locationId of "7", this returns "AmenitiesForLocationQuery(locationId=7)".
     */
    override fun toString(): String = StringBuilder().append("AmenitiesForLocationQuery(")

    .append("locationId=").append(locationId)

    .append(")").toString()
}
