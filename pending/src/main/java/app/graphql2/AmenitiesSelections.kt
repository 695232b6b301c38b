package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.IdNameFields
import app.schema.Amenity
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object AmenitiesSelections {
    /**
     * __typename is selected beside the fragment so each element can be matched to the Amenity
     * fragment. Its fields come from the shared IdNameFields list, so edits there reach this query
     * too.
     */
    val amenitySelections: List<CompiledSelection> = run {
        val typenameField = CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build()
        listOf(
            typenameField,
            CompiledFragment.Builder("Amenity", listOf("Amenity")).selections(IdNameFields.fields).build()
        )
    }

    /**
     * The list holds non-null Amenity elements. The only argument is locationId, bound to a
     * variable of the same name.
     */
    val amenitiesField: List<CompiledField> = listOf(
        CompiledField.Builder("amenitiesForLocation", CollectionFormatter.list(TypeAdapters.nonNull(Amenity.type))).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(amenitySelections).build()
    )
}
