/*
 * Describes the carriers query as Apollo compiled selections. The root, carriersFields, takes no
 * arguments and returns a list of non-null Carrier. Each carrier reads __typename and then the
 * shared NamedEntityFields.fields through a Carrier fragment.
 */
package app.graphql2

import app.graphql.selections.NamedEntityFields
import app.schema.BuiltinTypes
import app.schema.Carrier
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

/**
 * carrierSelections stays above carriersFields because object properties initialize in declaration
 * order.
 */
object CarriersQuery {
    // CompiledSelection set for Carrier
    val carrierSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Carrier", listOf("Carrier")).selections(NamedEntityFields.fields).build()
    )

    // Root fields for carriers query
    val carriersFields = listOf(
        CompiledField.Builder("carriers", Carrier.type.notNull().list()).selections(carrierSelections).build()
    )

}
