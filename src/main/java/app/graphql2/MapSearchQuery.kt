package app.graphql2

import app.graphql.selections.MapFeatureFields
import app.schema.BuiltinTypes
import app.schema.MapEmployeeType
import app.schema.MapFloorType
import app.schema.MapSearchResultsType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Field tree for the mapSearch query, with mapSearchFields as its root. Unlike the other roots,
 * mapSearch takes a single argument, mapSearchQuery, whose value is a map of seven entries. Each
 * key in that map is paired with CompiledVariable of the same name. Each search item selects __typename and
 * type, then branches by result type: MapFeatureSearchResultItem reads a feature, and
 * EmployeeMapSearchResultItem reads an employee. The feature branches again under MapFeature,
 * which lists five concrete feature type names sharing MapFeatureFields.mapFeatureFields, and it
 * also reads its floor's id and name. Whether a type is passed through h0_2.a is set per field:
 * email, profilePictureUrl and includeMapFeatures are passed bare while their neighbours are
 * wrapped, so copying one entry to make another can change that. Lists stay declared after the
 * lists they nest, since object properties initialize in order.
 */
public object MapSearchQuery {
    // Fields for MapFloor type
    val floorFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build()
    )

    // CompiledSelection set for a map feature
    val mapFeatureSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("MapFeature", listOf("DeliveryAreaMapFeature", "DeskMapFeature", "MapPointOfInterestFeature", "RoomMapFeature", "VisitorAreaMapFeature")).selections(MapFeatureFields.mapFeatureFields).build(),
        CompiledField.Builder("floor", MapFloorType.type).selections(floorFields).build()
    )

    // Fields for a map feature
    val mapFeatureFields = listOf(
        CompiledField.Builder("feature", BuiltinTypes.mapFeature.notNull()).selections(mapFeatureSelections).build()
    )

    // Fields for MapEmployee type
    val employeeProfileFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("profilePictureUrl", BuiltinTypes.stringScalar).build()
    )

    // Fields for an employee search result
    val employeeFields = listOf(
        CompiledField.Builder("employee", MapEmployeeType.type.notNull()).selections(employeeProfileFields).build()
    )

    // CompiledSelection fields for search items
    val searchResultItemSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("type", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("MapFeatureSearchResultItem", listOf("MapFeatureSearchResultItem")).selections(mapFeatureFields).build(),
        CompiledFragment.Builder("EmployeeMapSearchResultItem", listOf("EmployeeMapSearchResultItem")).selections(employeeFields).build()
    )

    // Fields of the mapSearch result
    val mapSearchItemFields = listOf(
        CompiledField.Builder("term", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("locationId", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("startTime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("endTime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("includeEmployees", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("includeMapFeatures", BuiltinTypes.booleanScalar).build(),
        CompiledField.Builder("items", CompiledListType(BuiltinTypes.mapSearchResultItem.notNull())).selections(searchResultItemSelections).build()
    )

    // Root fields for mapSearch query
    val mapSearchFields = listOf(
        CompiledField.Builder("mapSearch", MapSearchResultsType.type.notNull()).arguments(listOf(
                CompiledArgument.Builder("mapSearchQuery", mapOf(
                    "includeEmployees" to CompiledVariable("includeEmployees"),
                    "includeMapFeatures" to CompiledVariable("includeMapFeatures"),
                    "locationId" to CompiledVariable("locationId"),
                    "term" to CompiledVariable("term"),
                    "startTime" to CompiledVariable("startTime"),
                    "endTime" to CompiledVariable("endTime"),
                    "timeoutMilliseconds" to CompiledVariable("timeoutMilliseconds")
                )).build()
            )).selections(mapSearchItemFields).build()
    )

}
