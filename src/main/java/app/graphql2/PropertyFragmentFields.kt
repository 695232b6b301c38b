package app.graphql2

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Selections of fragment PropertyFragment on Property: id, address and name.
 */
object PropertyFields {
    @JvmField
    val propertyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("address", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("name", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
    )

    /** The same selections, under the name the connected-properties selections use. */
    @JvmField
    val fields: List<CompiledSelection> = propertyFields
}
