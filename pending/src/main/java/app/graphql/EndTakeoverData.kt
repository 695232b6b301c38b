package app.graphql

import D.O

public data class EndTakeoverData(
    public val endTakeover: EndTakeover,
) : O {
    /**
     * Prints as "Data", the response root, not as EndTakeoverData.
     */
    public override fun toString(): String = "Data(endTakeover=$endTakeover)"
}
