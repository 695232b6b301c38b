package app.graphql.adapter

import com.apollographql.apollo3.api.AdapterContext
import com.apollographql.apollo3.api.BPossibleTypes
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.evaluate

/**
 * Whether an inline fragment applies to an object of type [typename]: its possible types are
 * checked against the typename, with the operation's variables for @include/@skip conditions.
 */
object TypeChecks {
    fun matches(
        possibleTypes: BooleanExpression<BPossibleTypes>,
        variables: Set<String>,
        typename: String,
        context: AdapterContext
    ): Boolean = possibleTypes.evaluate(variables, typename, context, null)
}
