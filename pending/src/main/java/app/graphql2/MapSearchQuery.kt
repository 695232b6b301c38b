package app.graphql2

import D.p_2
import D.r_2
import D.s_2
import D.u_2
import D.y_2
import T5.h0_2
import app.graphql.selections.MapFeatureFields
import app.schema.BuiltinTypes
import app.schema.MapEmployeeType
import app.schema.MapFloorType
import app.schema.MapSearchResultsType

/**
 * Field tree for the mapSearch query, with mapSearchFields as its root. Unlike the other roots,
 * mapSearch takes a single argument, mapSearchQuery, whose value is a map of seven entries. Each
 * key in that map is paired with y_2 of the same name. Each search item selects __typename and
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
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "name",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    // Selection set for a map feature
    val mapFeatureSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "MapFeature",
            listOf("DeliveryAreaMapFeature", "DeskMapFeature", "MapPointOfInterestFeature", "RoomMapFeature", "VisitorAreaMapFeature"),
            emptyList(),
            MapFeatureFields.mapFeatureFields
        ),
        r_2(
            "floor",
            MapFloorType.type,
            null,
            emptyList(),
            emptyList(),
            floorFields
        )
    )

    // Fields for a map feature
    val mapFeatureFields = listOf(
        r_2(
            "feature",
            h0_2.a(BuiltinTypes.mapFeature),
            null,
            emptyList(),
            emptyList(),
            mapFeatureSelections
        )
    )

    // Fields for MapEmployee type
    val employeeProfileFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.intScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("email", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("profilePictureUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )

    // Fields for an employee search result
    val employeeFields = listOf(
        r_2(
            "employee",
            h0_2.a(MapEmployeeType.type),
            null,
            emptyList(),
            emptyList(),
            employeeProfileFields
        )
    )

    // Selection fields for search items
    val searchResultItemSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "type",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "MapFeatureSearchResultItem",
            listOf("MapFeatureSearchResultItem"),
            emptyList(),
            mapFeatureFields
        ),
        s_2(
            "EmployeeMapSearchResultItem",
            listOf("EmployeeMapSearchResultItem"),
            emptyList(),
            employeeFields
        )
    )

    // Fields of the mapSearch result
    val mapSearchItemFields = listOf(
        r_2(
            "term",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "locationId",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "startTime",
            h0_2.a(BuiltinTypes.dateTime),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "endTime",
            h0_2.a(BuiltinTypes.dateTime),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "includeEmployees",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "includeMapFeatures",
            BuiltinTypes.booleanScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "items",
            u_2(h0_2.a(BuiltinTypes.mapSearchResultItem)),
            null,
            emptyList(),
            emptyList(),
            searchResultItemSelections
        )
    )

    // Root fields for mapSearch query
    val mapSearchFields = listOf(
        r_2(
            "mapSearch",
            h0_2.a(MapSearchResultsType.type),
            null,
            emptyList(),
            listOf(
                p_2("mapSearchQuery", mapOf(
                    "includeEmployees" to y_2("includeEmployees"),
                    "includeMapFeatures" to y_2("includeMapFeatures"),
                    "locationId" to y_2("locationId"),
                    "term" to y_2("term"),
                    "startTime" to y_2("startTime"),
                    "endTime" to y_2("endTime"),
                    "timeoutMilliseconds" to y_2("timeoutMilliseconds")
                ))
            ),
            mapSearchItemFields
        )
    )

}
