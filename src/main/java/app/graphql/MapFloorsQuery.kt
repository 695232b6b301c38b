/*
 * Defines the Apollo query that lists every location with its area map and the floors of that map.
 * It takes no variables, so serializeVariables writes nothing and every instance describes the
 * same request. The reply is parsed by LocationsAdapter2 into LocationList, and rootField exposes
 * the selections kept in LocationAreaMapSelections.
 */
package app.graphql

import app.graphql.adapter.LocationsAdapter2
import app.schema.Query as QueryType
import app.graphql2.LocationAreaMapSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MapFloorsQuery : Query<LocationList> {
    companion object {
        const val OPERATION_ID: String = "28285ec1ad27981a82eb8a174e28a6e6909678de049e94bde76a6f9a1ac6c58b"
        const val OPERATION_NAME: String = "MapFloorsQuery"
        const val OPERATION_DOCUMENT: String = "query MapFloorsQuery { locations { id areaMap { __typename ...AreaMapFragment } } }  fragment MapFloorFragment on MapFloor { id name rasterImage ordinality }  fragment AreaMapFragment on AreaMap { id type floors { __typename ...MapFloorFragment } }"
    }

    override fun adapter(): Adapter<LocationList> = LocationsAdapter2.obj(false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(LocationAreaMapSelections.locationsSelections).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    override fun equals(other: Any?): Boolean {
        // Any two MapFloorsQuery objects are equal, matching the class-based hashCode, since there
        // is no state to tell them apart.
        return other != null && this::class == other::class
    }

    override fun hashCode(): Int = MapFloorsQuery::class.hashCode()
}
