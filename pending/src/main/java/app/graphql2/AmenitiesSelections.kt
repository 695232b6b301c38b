package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.IdNameFields
import app.schema.Amenity
import app.schema.BuiltinTypes

object AmenitiesSelections {
    /**
     * __typename is selected beside the fragment so each element can be matched to the Amenity
     * fragment. Its fields come from the shared IdNameFields list, so edits there reach this query
     * too.
     */
    val amenitySelections: List<Selection2> = run {
        val typenameField = RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
        listOf(
            typenameField,
            InlineFragment(
                typeName        = "Amenity",
                parentTypeNames = listOf("Amenity"),
                condition       = emptyList(),
                fields          = IdNameFields.fields,
            )
        )
    }

    /**
     * The list holds non-null Amenity elements. The only argument is locationId, bound to a
     * variable of the same name.
     */
    val amenitiesField: List<RootField> = listOf(
        RootField(
            fieldName  = "amenitiesForLocation",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(Amenity.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", ArgumentVariable("locationId")),
            selections = amenitySelections,
        )
    )
}
