package app.graphql2

import app.graphql.selections.PropertySelections
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.schema.Property

val propertySelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Property",
        listOf("Property"),
        emptyList(),
        PropertySelections.fields
    )
)

/**
 * locations takes its "id" argument from "locationIdList" and selects only connectedProperties,
 * each narrowed to a "Property" block.
 */
val connectedPropertiesField = listOf(
    D.r_2(
        "connectedProperties",
        ha.b_2.e(T5.h0_2.a(Property.type)),
        null,
        emptyList(),
        emptyList(),
        propertySelections
    )
)

/**
 * Root selections for the locations field.
 */
val locationsField = listOf(
    D.r_2(
        "locations",
        ha.b_2.e(T5.h0_2.a(LocationType2.type)),
        null,
        emptyList(),
        ha.b_2.i("id", D.y_2("locationIdList")),
        connectedPropertiesField
    )
)
