package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.Entry
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Fetches an Entry by id.
 */
object EntrySelections {
    /**
     * __typename is selected so the response can be matched to the Entry fragment. That fragment's
     * fields come from VisitorFields.visitorFields.
     */
    val entrySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("Entry", listOf("Entry")).selections(VisitorFields.visitorFields).build(),
    )

    /**
     * The result type is non-null, so under GraphQL null rules a null here propagates to the
     * parent. The entry is looked up by the id variable.
     */
    val entryField: List<CompiledField> = listOf(
        CompiledField.Builder("entry", TypeAdapters.nonNull(Entry.type)).arguments(CollectionFormatter.singleArgument("id", CompiledVariable("id"))).selections(entrySelections).build()
    )
}
