/*
 * Holds a one-field selection: the nullable string virtualFrontDeskClosesAt, with nothing nested.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField

object ClosesAtSelections {
    val closesAtFields = listOf<CompiledField>(
        CompiledField.Builder("virtualFrontDeskClosesAt", BuiltinTypes.stringScalar).build()
    )
}
