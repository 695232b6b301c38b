package app.graphql

import com.apollographql.apollo3.api.Mutation

public data class EndTakeoverData(
    public val endTakeover: EndTakeover,
) : Mutation.Data {
    /**
     * Prints as "Data", the response root, not as EndTakeoverData.
     */
    public override fun toString(): String = "Data(endTakeover=$endTakeover)"
}
