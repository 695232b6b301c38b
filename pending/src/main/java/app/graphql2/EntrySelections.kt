package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.Entry

/**
 * Fetches an Entry by id.
 */
object EntrySelections {
    /**
     * __typename is selected so the response can be matched to the Entry fragment. That fragment's
     * fields come from VisitorFields.visitorFields.
     */
    val entrySelections: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
            typeName        = "Entry",
            parentTypeNames = listOf("Entry"),
            condition       = emptyList(),
            fields          = VisitorFields.visitorFields,
        ),
    )

    /**
     * The result type is non-null, so under GraphQL null rules a null here propagates to the
     * parent. The entry is looked up by the id variable.
     */
    val entryField: List<RootField> = listOf(
        RootField(
            fieldName  = "entry",
            type       = TypeAdapters.nonNull(Entry.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("id", ArgumentVariable("id")),
            selections = entrySelections,
        )
    )
}
